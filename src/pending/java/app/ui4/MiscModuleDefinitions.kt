/*
 * Registers a Koin module that supplies one shared API client, account repository and auth
 * interceptor. It also registers three view models whose constructor arguments are looked up in
 * the same container when each view model is first requested.
 */
package app.ui4

import android.app.Application
import app.auth.viewmodel.RegisterViewModel
import app.auth.viewmodel.RegisterViewModel2
import app.main2.MainViewModel
import app.network.AuthInterceptor
import app.repository.AccountRepository
import app.repository.ApiClient
import app.repository.MainRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Networking + miscellaneous dependency declarations.
 */
val miscModuleDefinitions = module {
    single<ApiClient> { ApiClient() }
    single<AccountRepository> { AccountRepository() }
    // Only the Application is passed in, resolved from the container; a fresh instance is built
    // for each ViewModel owner rather than shared.
    viewModel<RegisterViewModel> {
        RegisterViewModel(get<Application>())
    }
    viewModel<RegisterViewModel2> {
        RegisterViewModel2(
            androidApplication = get<Application>(),
            apiClient = get<ApiClient>(),
            mainRepository = get<MainRepository>(),
            sessionManager = get<app.device.SessionManager>(),
            signatureManager = get<app.device.SignatureManager>(),
            appsFlyerManager = get<app.device.AppsFlyerManager>(),
            eventBus = get<app.device.ActionEventBus>()
        )
    }
    viewModel<MainViewModel> {
        MainViewModel(
            application = get<Application>(),
            sessionManager = get<app.device.SessionManager>(),
            resourceHelper = get<app.device.ResourceHelper>(),
            mainRepository = get<MainRepository>(),
            eventBus = get<app.device.ActionEventBus>()
        )
    }
    // As a single, one interceptor instance is shared by everything that asks for it;
    // androidContext() needs a context given to Koin at startup, or resolving this definition
    // fails.
    single<AuthInterceptor> {
        AuthInterceptor(
            context = androidContext(),
            sessionManager = get<app.device.SessionManager>()
        )
    }
}
