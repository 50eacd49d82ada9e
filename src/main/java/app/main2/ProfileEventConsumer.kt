/*
 * Handles settings-profile actions for SettingsViewModel by type and also serves as the Firebase
 * token listener. Type 0 fills the initial login, version and push states. Other types open pages
 * or web views, toggle push notifications, or start a token fetch. Branch 8 hands the fetch result
 * to a type-5 instance. Its onComplete stores the token and sends it to the server, and the reply
 * reaches ResponseHandler and ErrorHandler type 2.
 */
package app.main2

import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.server.body.UpdateFcmParams
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import app.network.api.AuthApi
import app.ui4.ViewState
import app.network.ConfigHolder
import io.reactivex.rxjava3.functions.Consumer

/**
 * SettingsViewModel event consumer and FCM token completion listener.
 */
class ProfileEventConsumer(
    private val settingsVM: SettingsViewModel,
    val type: Int
) : Consumer<Unit>, OnCompleteListener<String> {

    override fun accept(t: Unit) {
        when (type) {
            0 -> {
                // Logged in means a non-empty access token; a missing user cover counts as logged
                // out.
                settingsVM.isLoggedIn.onNext(
                    !settingsVM.sessionManager.userCover?.accessToken.isNullOrEmpty()
                )
                // The version label is a fixed string and is not read from the installed package.
                settingsVM.appVersion.onNext("v2.7.0 (47)")
                settingsVM.pushEnabled.onNext(
                    settingsVM.sessionManager.isReceivePushNotification
                )
            }
            1 -> {
                settingsVM.openWalletEvent.onNext(Unit)
            }

            2 -> {
                settingsVM.webViewEvent.onNext(
                    BaseWebViewModel(2131821049, url = settingsVM.sessionManager.cmsData?.privacyUrl)
                )
            }

            3 -> {
                settingsVM.webViewEvent.onNext(
                    BaseWebViewModel(2131820580, url = settingsVM.sessionManager.cmsData?.aboutUsUrl)
                )
            }

            4 -> {
                settingsVM.openLanguageEvent.onNext(Unit)
            }

            6 -> {
                settingsVM.openHelpEvent.onNext(Unit)
            }

            7 -> {
                // Toggle push notifications and persist the new setting
                val enabled = !settingsVM.sessionManager.isReceivePushNotification
                // The next toggle negates the stored setting, so repeated clicks alternate between
                // on and off.
                settingsVM.sessionManager.preferences.put(enabled, "IS_RECEIVE_PUSH_NOTIFICATION")
                settingsVM.pushEnabled.onNext(enabled)
            }

            8 -> {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(ProfileEventConsumer(settingsVM, 5))
            }

            else -> {
                // Type 5 has no branch of its own, so it also lands here if passed to accept.
                settingsVM.openSupportEvent.onNext(Unit)
            }
        }
    }

    override fun onComplete(task: Task<String>) {
        with(settingsVM) {
            if (task.isSuccessful) {
                val token = task.result
                sessionManager.preferences.put(token, "FCM_TOKEN")
                // fcmToken is read back from the session after the put, not taken directly from
                // task.result.
                val params = UpdateFcmParams(null)
                params.fcmToken = sessionManager.fcmToken
                viewState.onNext(ViewState.DISPLAY_LOADING)
                request(
                    ConfigHolder.create(AuthApi::class.java, 60).updateFcm(params),
                    ResponseHandler(settingsVM, 2),
                    ErrorHandler(settingsVM, 2)
                )
            } else {
                // A failure with no exception message shows the text "null", because toString on a
                // null String? returns "null".
                message.onNext(task.exception?.message.toString())
            }
        }
    }
}
