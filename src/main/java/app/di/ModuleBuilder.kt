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
                module.single { app.ui4.ModuleFactory(4)(this, it) as app.repository.HomeRepository }
                module.single { app.repository.WalletRepository() }
                module.single { app.repository.AccountRepository() }
            }
            else -> {
                module.factory { ServiceFactory(9)(this, it) as StartupViewModel }
                module.factory { app.ui4.ModuleFactory(1)(this, it) as app.main.HomeViewModel }
                module.factory { ServiceFactory(10)(this, it) as app.callback.ProfileViewModel2 }
                module.factory { ServiceFactory(22)(this, it) as app.callback.ReferralViewModel }
                module.factory { ServiceFactory(24)(this, it) as app.callback.UserListViewModel2 }
                module.factory { ServiceFactory(25)(this, it) as app.callback.BonusViewModel }
                module.factory { ServiceFactory(28)(this, it) as app.callback.ReferralNameViewModel }
                module.factory { ServiceFactory(11)(this, it) as app.viewmodel.DepositViewModel }
                module.factory { ServiceFactory(12)(this, it) as app.main2.PackageViewModel }
                module.factory { ServiceFactory(16)(this, it) as app.viewmodel.AddBankViewModel }
                module.factory { app.ui4.ModuleFactory(3)(this, it) as app.auth.viewmodel.LoginViewModel }
                module.factory { app.ui4.ModuleFactory(2)(this, it) as app.callback.ChangePasswordViewModel }
                module.factory { ServiceFactory(27)(this, it) as app.auth.viewmodel.RegisterSocialViewModel }
                module.factory { ServiceFactory(14)(this, it) as app.main2.AppUpdateViewModel }
                module.factory { ServiceFactory(21)(this, it) as app.main2.SettingsViewModel }
                module.factory { ServiceFactory(17)(this, it) as app.main2.ContactUsViewModel }
                module.factory { ServiceFactory(29)(this, it) as app.main2.ContactUsViewModel2 }
                module.factory { ServiceFactory(23)(this, it) as app.main2.BlogCoverViewModel }
                module.factory { ServiceFactory(20)(this, it) as app.main2.PromotionViewModel }
                module.factory { ServiceFactory(26)(this, it) as app.callback.CustomAppIconViewModel }
                module.factory { app.ui4.ModuleFactory(0)(this, it) as app.main2.FontSettingsViewModel }
                module.factory { ServiceFactory(18)(this, it) as app.cyradex.CyraDexViewModel2 }
                module.factory { ServiceFactory(19)(this, it) as app.cyradex.PlaceBetViewModel }
                module.factory { ServiceFactory(15)(this, it) as app.viewmodel.HistoryMasterViewModel }
            }
        }
    }
}
