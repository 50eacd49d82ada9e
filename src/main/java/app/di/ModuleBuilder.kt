package app.di

import app.auth.viewmodel.StartupViewModel
import app.repository.BetRepository
import app.repository.MainRepository
import app.ui4.ServiceFactory
import org.koin.core.module.Module

/**
 * Registers the definitions built by [ServiceFactory]: kind 3 the shared services, any other kind
 * the screens' view models.
 */
class ModuleBuilder(private val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        when (kind) {
            3 -> {
                module.single { ServiceFactory(0)(this, it) as MainRepository }
                module.single { ServiceFactory(1)(this, it) as BetRepository }
            }
            else -> {
                module.factory { ServiceFactory(9)(this, it) as StartupViewModel }
            }
        }
    }
}
