package app.ui4

import android.app.Application
import app.auth.TokenProvider
import app.auth.viewmodel.RegisterSocialViewModel
import app.auth.viewmodel.StartupViewModel
import app.cyradex.CyraDexViewModel2
import app.cyradex.PlaceBetViewModel
import app.callback.BonusViewModel
import app.callback.CustomAppIconViewModel
import app.callback.PackageViewModel
import app.callback.ProfileViewModel2
import app.callback.ReferralNameViewModel
import app.callback.ReferralViewModel
import app.callback.UserListViewModel2
import app.device.ActionEventBus
import app.device.AppHelper
import app.device.AppsFlyerManager
import app.device.ClockProvider
import app.device.SessionManager
import app.device.SignatureManager
import app.device.StorageHolder
import app.main2.AppUpdateViewModel
import app.main2.BlogCoverViewModel
import app.main2.ContactUsViewModel
import app.main2.ContactUsViewModel2
import app.main2.PromotionViewModel
import app.main2.SettingsViewModel
import app.repository.AccountRepository
import app.repository.BetRepository
import app.repository.MainRepository
import app.repository.WalletRepository
import app.util.RxViewUtil
import app.viewmodel.AddBankViewModel
import app.viewmodel.DepositViewModel
import app.viewmodel.HistoryMasterViewModel
import app.viewmodel.ResultViewModel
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
            10 -> {
                return ProfileViewModel2(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            11 -> {
                return DepositViewModel(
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
                return PackageViewModel(
                    p1.get()
                )
            }
            13 -> {
                val application: Application = p1.get()
                // resolved from the scope although the view model does not keep them
                p1.get<WalletRepository>()
                p1.get<SignatureManager>()
                return ResultViewModel(
                    application
                ).also {
                    // subjects are created but not kept
                    RxViewUtil.createBehaviorSubject<Any>()
                    RxViewUtil.createBehaviorSubject<Any>()
                    RxViewUtil.createBehaviorSubject<Any>()
                    RxViewUtil.createBehaviorSubject<Any>()
                    RxViewUtil.createBehaviorSubject<Any>()
                    RxViewUtil.createPublishSubject<Any>()
                }
            }
            14 -> {
                return AppUpdateViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            15 -> {
                return HistoryMasterViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            16 -> {
                return AddBankViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            17 -> {
                return ContactUsViewModel(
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
            19 -> {
                return PlaceBetViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            20 -> {
                return PromotionViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            21 -> {
                return SettingsViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            22 -> {
                return ReferralViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            23 -> {
                return BlogCoverViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            24 -> {
                return UserListViewModel2(
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            25 -> {
                return BonusViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            26 -> {
                return CustomAppIconViewModel(
                    p1.get(),
                    p1.get()
                )
            }
            27 -> {
                // dependencies are resolved in this order before construction
                val application: Application = p1.get()
                val sessionManager: SessionManager = p1.get()
                val accountRepository: AccountRepository = p1.get()
                val signatureManager: SignatureManager = p1.get()
                val actionEventBus: ActionEventBus = p1.get()
                // The constructor takes application, account repository, event bus, session
                // manager, signature manager. That differs from the resolution order above; the
                // named locals keep each value matched to its parameter.
                return RegisterSocialViewModel(
                    application,
                    accountRepository,
                    actionEventBus,
                    sessionManager,
                    signatureManager
                )
            }
            28 -> {
                return ReferralNameViewModel(
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            else -> {
                // Catches every id outside 0–28, including negatives. An unexpected id builds this
                // view model instead of failing.
                return ContactUsViewModel2(
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
        }
    }

}
