/*
 * Builds objects for a Koin container: each ServiceFactory carries an integer id, and invoking it
 * with the current Scope returns the object tied to that id. Most constructor arguments come from
 * p1.get(), and Koin infers the type of each lookup from the constructor parameter it fills. A few
 * cases also take the Android context from the scope. Repositories, device helpers and view models
 * are all created here, so every dependency they request must already be registered in the same
 * container when the factory runs; the ParametersHolder argument is never read.
 */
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
import app.cyradex.CyraDexViewModel2
import app.cyradex.PlaceBetViewModel

/**
 * Implementing Function2<Scope, ParametersHolder, Any> gives this class the same shape as a Koin
 * definition lambda, so one instance per id can be registered as a definition.
 */
class ServiceFactory(val id:Int):Function2<Scope, ParametersHolder, Any>{

    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Case order inside the when has no effect because each id appears once; the handled ids
        // are 0 to 29 except 13, so 13 or any id outside that range reaches the else branch, whose
        // error call throws IllegalStateException with a message such as "No definition 13".
        when (id) {
            // Ids 0 to 2 resolve nothing from the scope and call constructors without arguments.
            0 -> {
                return MainRepository()
            }
            1 -> {
                return BetRepository()
            }
            2 -> {
                return ActionEventBus()
            }
            // Ids 3, 5 and 6 each resolve one dependency, whose type is set by the constructor
            // parameter it fills.
            3 -> {
                return StorageHolder(
                    p1.get()
                )
            }
            4 -> {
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
            // Ids 7 and 8 pass the Android context registered with the container instead of
            // resolving a Context by type.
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
            27 -> {
                // dependencies are resolved in this order before construction
                val application: Application = p1.get()
                val sessionManager: SessionManager = p1.get()
                // The constructor takes these values in a different order (account repository,
                // event bus, session, signature), so the named, typed locals keep each value
                // matched to its own parameter.
                val accountRepository: app.repository.ApiClient = p1.get()
                val signatureManager: SignatureManager = p1.get()
                val actionEventBus: ActionEventBus = p1.get()
                return app.auth.viewmodel.RegisterSocialViewModel(
                    application,
                    accountRepository,
                    actionEventBus,
                    sessionManager,
                    signatureManager
                )
            }
            // Each view model case makes one p1.get() call per constructor argument;
            // StartupViewModel, for example, receives five, each resolved to the type declared at
            // its position.
            9 -> {
                return StartupViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            10 -> {
                return app.callback.ProfileViewModel2(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            // Seven lookups, the most of any case here; if any of those types is not registered,
            // Koin throws during resolution and the constructor is never called.
            11 -> {
                return app.viewmodel.DepositViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            12 -> {
                return app.main2.PackageViewModel(
                    p1.get(), p1.get(), p1.get(), p1.get(),
                    p1.get()
                )
            }
            15 -> {
                return app.viewmodel.HistoryMasterViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            16 -> {
                return app.viewmodel.AddBankViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            14 -> {
                return app.main2.AppUpdateViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            18 -> {
                return CyraDexViewModel2(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            17 -> {
                return app.main2.ContactUsViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            19 -> {
                return PlaceBetViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            21 -> {
                return app.main2.SettingsViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            22 -> {
                return app.callback.ReferralViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            24 -> {
                return app.callback.UserListViewModel2(
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            25 -> {
                return app.callback.BonusViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            28 -> {
                return app.callback.ReferralNameViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            20 -> {
                return app.main2.PromotionViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            26 -> {
                return app.callback.CustomAppIconViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            23 -> {
                return app.main2.BlogCoverViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            // Ids 17 and 29 build two different contact view models, taking two and three resolved
            // dependencies respectively.
            29 -> {
                // The original's else branch (any id outside 0-28) built this view model.
                return app.main2.ContactUsViewModel2(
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
