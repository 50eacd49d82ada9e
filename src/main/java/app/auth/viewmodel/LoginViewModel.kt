/*
 * Holds the login screen's state as Rx subjects that the two consumer classes read and write, and
 * sends the login request. Behavior subjects keep the latest login ID, password, validation
 * results, currency and contact flag so later steps can read them. Publish subjects carry one-off
 * events such as links, spinner contents and signed tokens. login() builds its parameters from
 * those current values plus the stored FCM token and passes the call to BaseViewModel.request with
 * two handler callbacks.
 */
package app.auth.viewmodel

import android.app.Application
import app.callback.CallbackHandler
import app.callback.ResponseHandler
import app.device.ActionEventBus
import app.device.SessionManager
import app.device.SignatureManager
import app.repository.ApiClient
import app.network.api.AuthApi
import app.network.ConfigHolder
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.SubjectFactory
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottos.server.body.LoginParams
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class LoginViewModel(
    application: Application,
    val repository: ApiClient,
    val eventSubscribeManager: ActionEventBus,
    val sessionManager: SessionManager,
    val signatureManager: SignatureManager

) : BaseViewModel(application) {

    /**
     * value stays null until a login ID has been emitted, and login() reads it as is.
     */
    val loginIdSubject: BehaviorSubject<String> = SubjectFactory.behaviorSubject()
    /**
     * Both validation subjects are checked by ValidationHelper.isAllValid before login is allowed.
     */
    val emailValidateSubject: BehaviorSubject<ValidateModel> = SubjectFactory.behaviorSubject()

    val passwordValidateSubject: BehaviorSubject<ValidateModel> = SubjectFactory.behaviorSubject()

    val passwordSubject: BehaviorSubject<String> = SubjectFactory.behaviorSubject()
    val currencySubject: BehaviorSubject<Currency> = SubjectFactory.behaviorSubject()
    val whatsappAvailableSubject: BehaviorSubject<Boolean> = SubjectFactory.behaviorSubject()

    val loadingDoneSubject: PublishSubject<Unit> = SubjectFactory.publishSubject()
    val forgotPasswordClickSubject: PublishSubject<Unit> = SubjectFactory.publishSubject()
    val whatsappLinkSubject: PublishSubject<String> = SubjectFactory.publishSubject()

    /**
     * Carries the signed UUID from LoginEventConsumer branch 0.
     */
    val tokenSubject: PublishSubject<String> = SubjectFactory.publishSubject()
    val fcmTokenSubject: PublishSubject<Unit> = SubjectFactory.publishSubject()
    val socialRegisterSubject: PublishSubject<SocialRegisterModel> = SubjectFactory.publishSubject()
    val spinnerModelSubject: PublishSubject<SpinnerModel> = SubjectFactory.publishSubject()

    fun login() {

        // Values are read at call time, so the latest emissions win. The FCM token can still be
        // null or empty if the fetch in the submit flow failed.
        val param = LoginParams().apply {
            email = loginIdSubject.value
            password = passwordSubject.value
            fcmToken = sessionManager.getFcmToken()
        }

        // Loading is set here as well because login() is also reached directly, not only after the
        // token fetch.
        viewState.onNext(ViewState.DISPLAY_LOADING)
        request(
            ConfigHolder.create(AuthApi::class.java, 60L).login(param),
            { CallbackHandler(this, 7)(it) },
            { ResponseHandler(this, 6)(it) },
        )
    }

}
