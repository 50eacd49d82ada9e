package app.ui4

import android.app.Application
import app.auth.TokenProvider
import app.auth.viewmodel.StartupViewModel
import app.device.ActionEventBus
import app.device.AppHelper
import app.device.AppsFlyerManager
import app.device.ClockProvider
import app.device.SessionManager
import app.device.SignatureManager
import app.device.StorageHolder
import app.repository.BetRepository
import app.repository.MainRepository
import app.util.RxViewUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A Koin definition body. The id is fixed per instance, so each instance always builds the same
 * type.
 */
class ServiceFactory(val id:Int):Function2<Scope, ParametersHolder, Any>{

    /**
     * p2 is never read. Every dependency comes from the scope p1, and each get() picks its type
     * from the constructor parameter it fills.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        when (id) {
            0 -> {
                return MainRepository()
            }
            1 -> {
                return BetRepository()
            }
            2 -> {
                return ActionEventBus()
            }
            3 -> {
                return StorageHolder(
                    p1.get()
                )
            }
            4 -> {
                // The result is discarded, but the call still fails if Koin was started without an
                // Android context. So this branch depends on one too.
                p1.androidContext()
                return ClockProvider()
            }
            5 -> {
                return SessionManager(
                    p1.get()
                )
            }
            6 -> {
                return TokenProvider(
                    p1.get()
                )
            }
            7 -> {
                return AppHelper(
                    p1.androidContext()
                )
            }
            8 -> {
                return AppsFlyerManager(
                    p1.androidContext(),
                    p1.get()
                )
            }
            9 -> {
                return StartupViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            else -> {
                // The other view models join as their screens are built (the full table is in src/pending).
                error("No definition $id")
            }
        }
    }

}
