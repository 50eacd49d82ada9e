/*
 * Registers dependency-injection definitions into a Koin module, choosing the set by an integer
 * selector. KoinModuleInit is a function object taking a Module, so it can serve as a module
 * configuration function. Each definition binds a class constructor, and Koin resolves that
 * constructor's parameters from the loaded definitions when an instance is requested. The view
 * model factories can therefore depend on the app-wide singletons only if an instance with a
 * non-zero id has also configured a loaded module.
 */
package app.ui4

import app.viewmodel.HistoryViewModel
import app.cyradex.CyraDexViewModel
import app.cyradex.BetTwoViewModel
import app.inbox.InboxViewModel
import app.auth.viewmodel.ResetPasswordViewModel
import app.auth.viewmodel.RegisterViewModel2
import app.inbox.NotificationViewModel
import app.device.ActionEventBus
import app.main2.LanguageViewModel
import app.main2.ArticleListViewModel
import app.device.AppsFlyerManager
import app.device.BluetoothPrinterManager
import app.device.ClockProvider
import app.device.FileStorageManager
import app.device.NetworkChecker
import app.util.PreferenceStore
import app.device.ResourceHelper
import app.device.SessionHolder
import app.device.SessionManager
import app.device.SignatureManager
import app.device.StorageHolder
import app.auth.TokenProvider
import app.device.AppHelper
import app.callback.ProfileViewModel
import app.callback.ReferralViewModel2
import app.callback.UserListViewModel
import app.viewmodel.WalletViewModel
import app.viewmodel.BetDetailViewModel
import app.viewmodel.WithdrawalViewModel
import app.viewmodel.OffersViewModel
import app.main2.MainViewModel
import app.main.ContactViewModel
import app.main.AboutViewModel
import app.main.HotNumberViewModel
import app.main.AppsFlyerViewModel
import com.evneren.gdlottos.base.BaseApplication
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

// moduleId 0 registers the factory definitions, any other value the singletons.
class KoinModuleInit(
    val moduleId: Int
) : (Module) -> Unit {
    /**
     * Only 0 selects the factories. Any other value, such as 1 or -3, falls to the else branch.
     */
    override fun invoke(module: Module) {
        when (moduleId) {
            0 -> {
                // factoryOf builds a new instance on every request, so two screens asking for
                // MainViewModel each get their own object.
                module.factoryOf(::MainViewModel)
                module.factoryOf(::ContactViewModel)
                module.factoryOf(::AboutViewModel)
                module.factoryOf(::HotNumberViewModel)
                module.factoryOf(::AppsFlyerViewModel)
                module.factoryOf(::LanguageViewModel)
                module.factoryOf(::ArticleListViewModel)
                module.factoryOf(::WalletViewModel)
                module.factoryOf(::WithdrawalViewModel)
                module.factoryOf(::OffersViewModel)
                module.factoryOf(::HistoryViewModel)
                module.factoryOf(::InboxViewModel)
                module.factoryOf(::ResetPasswordViewModel)
                module.factoryOf(::RegisterViewModel2)
                module.factoryOf(::ProfileViewModel)
                module.factoryOf(::ReferralViewModel2)
                module.factoryOf(::UserListViewModel)
                module.factoryOf(::CyraDexViewModel)
                module.factoryOf(::NotificationViewModel)
                module.factoryOf(::BetTwoViewModel)
                module.factoryOf(::BetDetailViewModel)
            }
            else -> {
                // Makes the Application injectable as BaseApplication. androidApplication() needs
                // the Android context to have been supplied when Koin started. The cast throws if
                // the running Application is not a BaseApplication.
                module.single { androidApplication() as BaseApplication }
                // singleOf keeps one shared instance per Koin container, created on its first
                // request. Because constructors are resolved only at creation time, the order of
                // these registrations does not matter.
                module.singleOf(::AppHelper)
                module.singleOf(::SessionManager)
                module.singleOf(::PreferenceStore)
                module.singleOf(::TokenProvider)
                module.singleOf(::NetworkChecker)
                module.singleOf(::AppsFlyerManager)
                module.singleOf(::BluetoothPrinterManager)
                module.singleOf(::ActionEventBus)
                module.singleOf(::FileStorageManager)
                module.singleOf(::ResourceHelper)
                module.singleOf(::SignatureManager)
                module.singleOf(::ClockProvider)
                module.singleOf(::StorageHolder)
                module.singleOf(::SessionHolder)
            }
        }
    }
}
