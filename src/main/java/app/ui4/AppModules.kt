/*
 * Exposes four Koin modules, each built by passing a kind-numbered declaration object to Koin's
 * module function.
 */
package app.ui4

import app.di.ModuleBuilder
import org.koin.dsl.module

object AppModules {
    val authModule = module(moduleDeclaration = KoinModuleInit(0))
    val walletModule = module(moduleDeclaration = KoinModuleInit(1))
    val dataModule = module(moduleDeclaration = ModuleBuilder(3))
    val playModule = module(moduleDeclaration = ModuleBuilder(2))
}
