package app.ui4

import android.app.Application
import app.auth.viewmodel.LoginViewModel
import app.callback.ChangePasswordViewModel
import app.device.ActionEventBus
import app.device.SessionManager
import app.device.SignatureManager
import app.main.HomeViewModel
import app.main2.FontSettingsViewModel
import app.network.ApiClient
import app.network.HomeRepository
import app.network.WalletRepository
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.core.scope.Scope

/**
 * One factory per kind, used as a two-argument function. Kinds 0 to 3 need a Koin Scope receiver
 * and ignore the argument, so any other receiver throws ClassCastException.
 */
class ModuleFactory(
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override operator fun invoke(receiver: Any?, argument: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = receiver as Scope
                val application = scope.get<Application>()
                val sessionManager = scope.get<SessionManager>()
                FontSettingsViewModel(application, sessionManager)
            }

            1 -> {
                val scope = receiver as Scope
                val application = scope.get<Application>()
                val apiClient = scope.get<ApiClient>()
                val sessionManager = scope.get<SessionManager>()
                val signatureManager = scope.get<SignatureManager>()
                val actionEventBus = scope.get<ActionEventBus>()
                HomeViewModel(application, apiClient, actionEventBus, sessionManager, signatureManager)
            }

            2 -> {
                val scope = receiver as Scope
                val application = scope.get<Application>()
                val homeRepository = scope.get<HomeRepository>()
                val walletRepository = scope.get<WalletRepository>()
                val sessionManager = scope.get<SessionManager>()
                val actionEventBus = scope.get<ActionEventBus>()
                ChangePasswordViewModel(application, homeRepository, walletRepository, actionEventBus, sessionManager)
            }

            3 -> {
                val scope = receiver as Scope
                val application = scope.get<Application>()
                val apiClient = scope.get<ApiClient>()
                val signatureManager = scope.get<SignatureManager>()
                LoginViewModel(application, apiClient, signatureManager)
            }

            // Builds a new repository on every call and takes nothing from the receiver or the
            // argument.
            4 -> HomeRepository()

            else -> {
                // Folds an element into an accumulated context, keeping the interceptor last
                val acc = receiver as CoroutineContext
                val element = argument as CoroutineContext.Element
                // Removing the element's own key first makes a later element replace an earlier
                // one with the same key.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        kotlin.coroutines.c_2(element, removed)
                    } else {
                        // Example: acc is {Job, Dispatcher} and element is a new Job. Then removed
                        // is {Dispatcher} and left is empty, so c_2 gets the dispatcher and the
                        // new Job.
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            kotlin.coroutines.c_2(interceptor, element)
                        } else {
                            kotlin.coroutines.c_2(interceptor, kotlin.coroutines.c_2(element, left))
                        }
                    }
                }
            }
        }
    }

}
