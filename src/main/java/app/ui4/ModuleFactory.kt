/*
 * Builds objects for Koin definitions: Koin calls the instance with a Scope as receiver, and kind
 * picks what to construct. Kinds 0 to 3 resolve each constructor argument from the scope and build
 * a view model. Kind 4 builds a HomeRepository with no dependencies, and any other kind returns
 * null. The second argument is never read, so each object is built only from what the scope can
 * supply.
 */
package app.ui4

import android.app.Application
import app.auth.viewmodel.LoginViewModel
import app.callback.ChangePasswordViewModel
import app.device.ActionEventBus
import app.device.SessionManager
import app.device.SignatureManager
import app.main.HomeViewModel
import app.repository.HomeRepository
import app.repository.WalletRepository
import app.repository.ApiClient
import org.koin.core.scope.Scope

class ModuleFactory(
    private val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * For kinds 0 to 3 the receiver must be a Scope or the cast throws ClassCastException, and
     * scope.get throws if a requested type has no definition.
     */
    override operator fun invoke(receiver: Any?, argument: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = receiver as Scope
                val application = scope.get<Application>()
                val sessionManager = scope.get<SessionManager>()
                app.main2.FontSettingsViewModel(application, sessionManager)
            }

            1 -> {
                val scope = receiver as Scope
                val application = scope.get<Application>()
                val homeRepository = scope.get<HomeRepository>()
                val walletRepository = scope.get<WalletRepository>()
                val sessionManager = scope.get<SessionManager>()
                val actionEventBus = scope.get<ActionEventBus>()
                // Argument order differs from resolution order here: actionEventBus is passed
                // before sessionManager.
                HomeViewModel(application, homeRepository, walletRepository, actionEventBus, sessionManager)
            }

            2 -> {
                val scope = receiver as Scope
                val application = scope.get<Application>()
                val apiClient = scope.get<ApiClient>()
                val signatureManager = scope.get<SignatureManager>()
                ChangePasswordViewModel(application, apiClient, signatureManager)
            }

            3 -> {
                val scope = receiver as Scope
                val application = scope.get<Application>()
                val apiClient = scope.get<ApiClient>()
                val actionEventBus = scope.get<ActionEventBus>()
                val sessionManager = scope.get<SessionManager>()
                val signatureManager = scope.get<SignatureManager>()
                LoginViewModel(application, apiClient, actionEventBus, sessionManager, signatureManager)
            }

            // This branch never touches receiver, so it works even when the receiver is not a
            // Scope.
            4 -> HomeRepository()

            // The first commit's else branch was a copy of the stdlib CoroutineContext.plus fold
            // (library code, nothing in the app calls it); it stays out.
            else -> null
        }
    }

}
