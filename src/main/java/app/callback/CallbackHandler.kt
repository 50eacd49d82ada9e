package app.callback

import app.ui4.AppModules
import com.evneren.gdlottos.base.BaseApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Shared callback; [caseIndex] selects the behaviour and [target] is the object it acts on.
 */
class CallbackHandler(@JvmField val target: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // Each case casts target and the argument without checking, so a caseIndex paired with the
        // wrong types throws ClassCastException.
        when (caseIndex) {
            else -> {
                // Every caseIndex outside 0 to 28, including negative values, is handled as this
                // Koin setup.
                val application = target as BaseApplication
                val it = it as KoinApplication

                // The Android context is registered before the modules are loaded.
                it.androidContext(application)

                it.modules(
                    listOf(
                            AppModules.walletModule,
                            AppModules.playModule,
                            AppModules.authModule,
                            AppModules.dataModule
                    )
                )
            }
        }
        return Unit
    }
}
