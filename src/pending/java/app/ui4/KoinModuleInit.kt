package app.ui4

import app.main.AboutViewModel
import app.viewmodel.AddBankViewModel
import app.account.BankListViewModel
import app.callback.ChangePasswordViewModel
import app.main2.ContactUsViewModel
import app.account.EditProfileViewModel
import app.main2.FontSettingsViewModel
import app.main2.LanguageViewModel
import app.account.ProfileViewModel
import app.callback.ReferralViewModel
import app.main2.SettingsViewModel
import app.auth.viewmodel.LoginViewModel
import app.auth.viewmodel.RegisterViewModel
import app.auth.viewmodel.ResetPasswordViewModel
import app.auth.SocialRegisterViewModel
import app.auth.viewmodel.StartupViewModel
import app.auth.VerifyOtpViewModel
import app.bet.BetResultViewModel
import app.bet.BetSlipViewModel
import app.bet.FavoriteNumberViewModel
import app.main.HotNumberViewModel
import app.cyradex.PlaceBetViewModel
import app.device.ActionEventBus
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
import app.history.DrawResultHistoryViewModel
import app.history.HistoryDetailViewModel
import app.viewmodel.HistoryMasterViewModel
import app.viewmodel.HistoryViewModel
import app.inbox.InboxViewModel
import app.inbox.NotificationViewModel
import app.main.AnnouncementViewModel
import app.main2.AppUpdateViewModel
import app.main2.ArticleListViewModel
import app.main2.BlogCoverViewModel
import app.callback.CustomAppIconViewModel
import app.main.HomeViewModel
import app.main2.MainViewModel
import app.viewmodel.OffersViewModel
import app.viewmodel.ResultViewModel
import app.main.WebViewViewModel
import app.token.TokenProvider
import app.device.AppHelper
import app.callback.BonusViewModel
import app.wallet.CommissionViewModel
import app.viewmodel.DepositViewModel
import app.wallet.PaymentGatewayViewModel
import app.main2.PromotionViewModel
import app.wallet.RebateViewModel
import app.wallet.ReceiptViewModel
import app.wallet.TransactionHistoryViewModel
import app.wallet.TransferViewModel
import app.wallet.WalletViewModel
import app.viewmodel.WithdrawalViewModel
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
     * Only moduleId 0 registers the factories; every other value, negative ones included,
     * registers the singletons. Both sets are needed, so this is invoked once with 0 and once with
     * another value.
     */
    override fun invoke(module: Module) {
        when (moduleId) {
            // factoryOf builds a new instance on every lookup and fills each constructor parameter
            // with get(), so every parameter type must be registered in one of the two branches.
            // Registration order does not matter because nothing is resolved until lookup.
            0 -> {
                // Nothing here ties these instances to a lifecycle. Each lookup returns a separate
                // object, and two callers never share state through them.
                module.factoryOf(::StartupViewModel)
                module.factoryOf(::ProfileViewModel)
                module.factoryOf(::InboxViewModel)
                module.factoryOf(::NotificationViewModel)
                module.factoryOf(::EditProfileViewModel)
                module.factoryOf(::LoginViewModel)
                module.factoryOf(::RegisterViewModel)
                module.factoryOf(::PlaceBetViewModel)
                module.factoryOf(::ResetPasswordViewModel)
                module.factoryOf(::DepositViewModel)
                module.factoryOf(::ChangePasswordViewModel)
                module.factoryOf(::WithdrawalViewModel)
                module.factoryOf(::TransferViewModel)
                module.factoryOf(::MainViewModel)
                module.factoryOf(::HomeViewModel)
                module.factoryOf(::BankListViewModel)
                module.factoryOf(::TransactionHistoryViewModel)
                module.factoryOf(::ArticleListViewModel)
                module.factoryOf(::BlogCoverViewModel)
                module.factoryOf(::BetResultViewModel)
                module.factoryOf(::AppUpdateViewModel)
                module.factoryOf(::CustomAppIconViewModel)
                module.factoryOf(::AnnouncementViewModel)
                module.factoryOf(::SocialRegisterViewModel)
                module.factoryOf(::AddBankViewModel)
                module.factoryOf(::WebViewViewModel)
                module.factoryOf(::HistoryViewModel)
                module.factoryOf(::HistoryMasterViewModel)
                module.factoryOf(::HistoryDetailViewModel)
                module.factoryOf(::DrawResultHistoryViewModel)
                module.factoryOf(::ReferralViewModel)
                module.factoryOf(::OffersViewModel)
                module.factoryOf(::SettingsViewModel)
                module.factoryOf(::ResultViewModel)
                module.factoryOf(::PaymentGatewayViewModel)
                module.factoryOf(::BonusViewModel)
                module.factoryOf(::LanguageViewModel)
                module.factoryOf(::AboutViewModel)
                module.factoryOf(::PromotionViewModel)
                module.factoryOf(::RebateViewModel)
                module.factoryOf(::CommissionViewModel)
                module.factoryOf(::BetSlipViewModel)
                module.factoryOf(::VerifyOtpViewModel)
                module.factoryOf(::ReceiptViewModel)
                module.factoryOf(::WalletViewModel)
                module.factoryOf(::FavoriteNumberViewModel)
                module.factoryOf(::ContactUsViewModel)
                module.factoryOf(::HotNumberViewModel)
                module.factoryOf(::FontSettingsViewModel)
            }
            else -> {
                // androidApplication() throws if no Android context was given when Koin started,
                // and the cast throws if the application is not a BaseApplication. The definition
                // is bound only to BaseApplication, so constructors asking for Application or
                // Context are not served by it.
                module.single { androidApplication() as BaseApplication }
                // singleOf keeps one instance per Koin container, created on first lookup and
                // reused after. A singleton needing a type from the factory branch gets one fresh
                // instance once and keeps it.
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
