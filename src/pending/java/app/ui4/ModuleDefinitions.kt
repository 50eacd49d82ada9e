/*
 * Declares the main Koin module: device and storage helpers and the wallet repository as lazily
 * created singletons, and the screen view models as ViewModel-scoped factories. Each factory pulls
 * its constructor arguments from the container by type, so a view model shares the same singleton
 * instances as every other consumer in that container. Types requested here but not declared in
 * this module, such as MainRepository or SessionManager, must be declared in a module loaded at
 * startup. Otherwise the first request for a view model that needs them fails at runtime rather
 * than at compile time.
 */
package app.ui4

import com.evneren.gdlottos.base.BaseApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Dependency injection module.
 */
val moduleDefinitions = module {
    // Device/system singletons
    single<BaseApplication> {
        BaseApplication()
    }

    // androidContext() returns the context passed to Koin at startup, so these singletons keep
    // that context for the life of the container instead of an Activity's.
    single<app.device.NetworkChecker> {
        app.device.NetworkChecker(androidContext())
    }

    single<app.device.FileStorageManager> {
        app.device.FileStorageManager(androidContext())
    }

    single<app.util.PreferenceStore> {
        app.util.PreferenceStore(androidContext())
    }

    single<app.device.SignatureManager> {
        app.device.SignatureManager()
    }

    single<app.device.ResourceHelper> {
        app.device.ResourceHelper(androidContext())
    }

    // The bare get() resolves whatever type SessionHolder's constructor parameter declares; Koin
    // infers it, so changing that parameter's type changes which definition is looked up.
    single<app.device.SessionHolder> {
        app.device.SessionHolder(get())
    }

    // Repositories
    single<app.repository.WalletRepository> {
        // As a single, this one WalletRepository is shared by the view models below that ask for
        // it (History, Home, Favorites, Withdrawal, Offers, BetTwo and Profile), so any state it
        // holds is visible across those screens.
        app.repository.WalletRepository()
    }

    // View models
    viewModel<app.main.HotNumberViewModel> {
        // Arguments are positional, so their order must match the constructor; a new instance is
        // made per ViewModelStoreOwner and cleared with it.
        app.main.HotNumberViewModel(
            get<android.app.Application>(),
            get<app.repository.MainRepository>(),
            get<app.device.SessionManager>()
        )
    }

    viewModel<app.viewmodel.HistoryViewModel> {
        app.viewmodel.HistoryViewModel(
            get<android.app.Application>(),
            get<app.repository.WalletRepository>(),
            get<app.device.AppsFlyerManager>(),
            get<app.device.ActionEventBus>()
        )
    }

    viewModel<app.viewmodel.HomeViewModel> {
        app.viewmodel.HomeViewModel(
            get<android.app.Application>(),
            get<app.repository.HomeRepository>(),
            get<app.repository.WalletRepository>(),
            get<app.device.ActionEventBus>(),
            get<app.device.SessionManager>()
        )
    }

    viewModel<app.viewmodel.FavoritesViewModel> {
        app.viewmodel.FavoritesViewModel(
            get<android.app.Application>(),
            get<app.repository.WalletRepository>(),
            get<app.device.SessionManager>(),
            get<app.device.SignatureManager>(),
            get<app.device.AppsFlyerManager>(),
            get<app.device.ActionEventBus>()
        )
    }

    viewModel<app.viewmodel.WithdrawalViewModel> {
        app.viewmodel.WithdrawalViewModel(
            get<android.app.Application>(),
            get<app.repository.WalletRepository>(),
            get<app.device.SessionManager>(),
            get<app.device.SignatureManager>(),
            get<app.device.AppsFlyerManager>(),
            get<app.device.ActionEventBus>()
        )
    }

    viewModel<app.viewmodel.OffersViewModel> {
        app.viewmodel.OffersViewModel(
            get<android.app.Application>(),
            get<app.repository.WalletRepository>(),
            get<app.device.SessionManager>()
        )
    }

    viewModel<app.viewmodel.BetDetailViewModel> {
        // BluetoothPrinterManager is declared further down; declaration order inside a module does
        // not matter because Koin resolves each definition only when it is first requested.
        app.viewmodel.BetDetailViewModel(
            get<android.app.Application>(),
            get<app.repository.BetRepository>(),
            get<app.device.SessionManager>(),
            get<app.device.BluetoothPrinterManager>(),
            get<app.device.ActionEventBus>()
        )
    }

    // Device helpers
    single<app.device.BluetoothPrinterManager> {
        app.device.BluetoothPrinterManager()
    }

    viewModel<app.main2.LanguageViewModel> {
        // Both arguments are inferred from LanguageViewModel's constructor parameter types.
        app.main2.LanguageViewModel(get(), get())
    }

    viewModel<app.main.AboutViewModel> {
        app.main.AboutViewModel(
            get<android.app.Application>(),
            get<app.device.SessionManager>()
        )
    }

    viewModel<app.auth.viewmodel.ResetPasswordViewModel> {
        // ApiClient here, and AccountRepository in ReferralViewModel2 and ProfileViewModel, are
        // declared in miscModuleDefinitions, so that module must be loaded together with this one.
        app.auth.viewmodel.ResetPasswordViewModel(
            get<android.app.Application>(),
            get<app.repository.ApiClient>(),
            get<app.device.SessionManager>(),
            get<app.device.ActionEventBus>()
        )
    }

    viewModel<app.main.ContactViewModel> {
        app.main.ContactViewModel(get<android.app.Application>())
    }

    viewModel<app.main2.PackageViewModel> {
        app.main2.PackageViewModel(
            get<android.app.Application>(),
            get<app.device.SessionManager>(),
            get<app.repository.MainRepository>(),
            get<app.device.AppsFlyerManager>(),
            get<app.device.ActionEventBus>()
        )
    }

    viewModel<app.main.AppsFlyerViewModel> {
        app.main.AppsFlyerViewModel(
            get<android.app.Application>(),
            get<app.device.AppsFlyerManager>()
        )
    }

    viewModel<app.inbox.InboxViewModel> {
        app.inbox.InboxViewModel(
            get<android.app.Application>(),
            get<app.device.ActionEventBus>()
        )
    }

    viewModel<app.callback.UserListViewModel> {
        app.callback.UserListViewModel(
            get<android.app.Application>(),
            get<app.device.ActionEventBus>()
        )
    }

    viewModel<app.callback.ReferralViewModel2> {
        app.callback.ReferralViewModel2(
            get<android.app.Application>(),
            get<app.repository.AccountRepository>()
        )
    }

    viewModel<app.main2.ArticleListViewModel> {
        app.main2.ArticleListViewModel(
            get<android.app.Application>(),
            get<app.repository.MainRepository>()
        )
    }

    viewModel<app.inbox.NotificationViewModel> {
        app.inbox.NotificationViewModel(
            get<android.app.Application>(),
            get<app.device.ActionEventBus>()
        )
    }

    viewModel<app.cyradex.CyraDexViewModel> {
        app.cyradex.CyraDexViewModel(
            get<android.app.Application>(),
            get<app.repository.BetRepository>(),
            get<app.device.SessionManager>(),
            get<app.device.AppsFlyerManager>(),
            get<app.device.ActionEventBus>()
        )
    }

    viewModel<app.cyradex.BetTwoViewModel> {
        app.cyradex.BetTwoViewModel(
            get<android.app.Application>(),
            get<app.repository.BetRepository>(),
            get<app.repository.WalletRepository>(),
            get<app.device.SessionManager>(),
            get<app.device.AppsFlyerManager>(),
            get<app.device.ActionEventBus>()
        )
    }

    viewModel<app.callback.ProfileViewModel> {
        // Named arguments tie each dependency to its parameter by name, so the constructor's
        // parameter order can change without editing this block.
        app.callback.ProfileViewModel(
            androidApplication = get<android.app.Application>(),
            sessionManager = get<app.device.SessionManager>(),
            accountRepo = get<app.repository.AccountRepository>(),
            mainRepo = get<app.repository.MainRepository>(),
            walletRepo = get<app.repository.WalletRepository>(),
            signatureManager = get<app.device.SignatureManager>(),
            eventBus = get<app.device.ActionEventBus>()
        )
    }
}
