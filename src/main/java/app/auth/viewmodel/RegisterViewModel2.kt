/*
 * Holds the state of the registration screen as Rx subjects: one per form field, one per field
 * error, and event subjects the screen observes. Screen callbacks do no work themselves; each
 * creates a RegisterActionHandler or RegisterEventHandler with a fixed index and calls accept
 * once. register() and verifyOtp() read the current field values into request parameters, set the
 * loading state, and pass the request to callApi, paired with RegisterResponseHandler and
 * RegisterErrorHandler at index 0 or 1 respectively. The OTP countdown timer stored in
 * countDownTimer is cancelled when the view model is cleared.
 */
package app.auth.viewmodel

import android.app.Application
import android.os.CountDownTimer
import app.device.ActionEventBus
import app.device.AppsFlyerManager
import app.device.SessionManager
import app.device.SignatureManager
import app.repository.ApiClient
import app.repository.MainRepository
import app.network.api.AuthApi
import app.network.ConfigHolder
import app.util.f
import app.util.k
import com.evneren.gdlottos.manager.ActionEvent
import io.reactivex.rxjava3.core.Observable
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import app.util.TextFormatUtil
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.common.data.AppsFlyerData
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottos.server.body.RegisterParams
import com.evneren.gdlottos.server.body.RegisterVerifyOtpParams
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.util.ValidateModel

class RegisterViewModel2(
    application: Application,
    val authenticateRepository: ApiClient,
    mainRepository: MainRepository,
    val sessionManager: SessionManager,
    val signatureManager: SignatureManager,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    /**
     * These field subjects are read back when the form is submitted, in register() and
     * verifyOtp(), so they must hold the latest input by then.
     */
    val phoneNumber = RxViewUtil.createBehaviorSubject<String>()
    val selectedCurrency = RxViewUtil.createBehaviorSubject<Currency>()
    val yearOfBirth = RxViewUtil.createBehaviorSubject<String>()
    val monthOfBirth = RxViewUtil.createBehaviorSubject<String>()
    val fullName = RxViewUtil.createBehaviorSubject<String>()
    val password = RxViewUtil.createBehaviorSubject<String>()
    val referralCode = RxViewUtil.createBehaviorSubject<String>()
    val email = RxViewUtil.createBehaviorSubject<String>()
    val countDownTimer = RxViewUtil.createBehaviorSubject<CountDownTimer>()
    val otpCode = RxViewUtil.createBehaviorSubject<String>()
    val isTermsAccepted = RxViewUtil.createBehaviorSubjectWithDefault<Boolean>(false)
    val isChecked = RxViewUtil.createBehaviorSubject<Boolean>()

    val phoneNumberError = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val yearOfBirthError = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val monthOfBirthError = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val fullNameError = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val passwordError = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val referralCodeError = RxViewUtil.createBehaviorSubject<ValidateModel>()

    val socialRegisterEvent = RxViewUtil.createPublishSubject<SocialRegisterModel>()

    init {
        // Created but not kept.
        RxViewUtil.createPublishSubject<Any>()
    }

    val webViewEvent = RxViewUtil.createPublishSubject<com.evneren.gdlottos.base.BaseWebViewModel>()
    val termsClickEvent = RxViewUtil.createPublishSubject<Unit>()
    val toastEvent = RxViewUtil.createPublishSubject<String>()
    override val messageEvent = RxViewUtil.createPublishSubject<String>()
    val backEvent = RxViewUtil.createPublishSubject<Unit>()

    // What the handlers (Register*Handler) and the join tab read and write besides the above.
    val confirmPassword = RxViewUtil.createBehaviorSubject<String>()
    val verificationCode = RxViewUtil.createBehaviorSubject<String>()
    val otpInput = RxViewUtil.createBehaviorSubject<String>()
    val isWhatsappAvailable = RxViewUtil.createBehaviorSubject<Boolean>()
    val whatsappBotLink = RxViewUtil.createPublishSubject<String>()
    val spinnerEvent = RxViewUtil.createPublishSubject<com.evneren.gdlottos.base.SpinnerModel>()
    val signatureEvent = RxViewUtil.createPublishSubject<String>()
    val sendOtpEvent = RxViewUtil.createPublishSubject<Unit>()
    val registerSuccessEvent = RxViewUtil.createPublishSubject<Unit>()
    val otpPrefix = RxViewUtil.createBehaviorSubject<String>()
    /** The OTP button's countdown label (OtpCountDownTimer); empty when an OTP may be sent. */
    val otpCountdownLabel = RxViewUtil.createBehaviorSubject<String>()
    /**
     * These are getters that return the same subject instances under a second name; a write
     * through either name reaches the same subject.
     */
    val nameValidate get() = fullNameError
    val phoneNumberValidate get() = phoneNumberError
    val passwordValidate get() = passwordError
    val confirmPasswordValidate = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val refCodeValidate get() = referralCodeError
    val otpValidate = RxViewUtil.createBehaviorSubject<ValidateModel>()

    // The join tab's inputs, each handed to its handler branch.
    val screenStateSubject get() = lifecycleDisposable
    /**
     * The explicit Consumer<T> wrapper makes this call resolve to the Consumer overload of
     * subscribe rather than to this lambda overload, so it does not call itself.
     */
    fun <T : Any> subscribe(source: Observable<T>, onNext: (T) -> Unit) = subscribe(source, io.reactivex.rxjava3.functions.Consumer<T> { onNext(it) })
    /**
     * A new handler is built on every call, so nothing persists in the handler between calls; any
     * state must live in this view model's subjects. The same index means different things in the
     * two handler classes: 0 is load here but input B in RegisterEventHandler.
     */
    fun onLoad() = RegisterActionHandler(this, 0).accept(Unit)
    fun onInputAChanged(text: CharSequence) = RegisterEventHandler(this, 11).accept(text)
    fun onInputBChanged(text: CharSequence) = RegisterEventHandler(this, 0).accept(text)
    /**
     * The referral code skips the handlers and goes straight to its subject, with no validation
     * step.
     */
    fun onInputCChanged(text: CharSequence) = referralCode.f(text.toString())
    fun onInputDChanged(text: CharSequence) = RegisterActionHandler(this, 11).accept(text)
    fun onInputEChanged(text: CharSequence) = RegisterActionHandler(this, 10).accept(text)
    fun onInputFChanged(text: CharSequence) = RegisterActionHandler(this, 1).accept(text)
    fun onMobilePrefixClick() = RegisterActionHandler(this, 2).accept(Unit)
    fun onMobileExtraButtonClick() = RegisterEventHandler(this, 9).accept(Unit)
    fun onTermsClick() = RegisterEventHandler(this, 2).accept(Unit)
    fun onJoinClick() = RegisterActionHandler(this, 3).accept(Unit)
    fun onGoogleClick() = RegisterEventHandler(this, 3).accept(Unit)
    fun onGoogleSignIn() = RegisterEventHandler(this, 5).accept(Unit)
    fun onWhatsappClick() = RegisterActionHandler(this, 8).accept(Unit)
    fun onSocialRegister(model: SocialRegisterModel) = RegisterEventHandler(this, 8).accept(model)
    fun onSocialLoginError() = RegisterActionHandler(this, 9).accept(Unit)
    fun onEvent(event: ActionEvent) = RegisterEventHandler(this, 10).accept(event)

    /**
     * Builds the sign-up request from the subjects' current values, logs an analytics event, then
     * sends the request with a 60-second ConfigHolder client. The event is logged before the call,
     * so it records every attempt whatever the response.
     */
    fun register() {
        val params = RegisterParams()
        params.setFullName(fullName.k())
        params.setPhoneNumber(phoneNumber.k())
        params.setPassword(password.k())
        params.setReferralCode(referralCode.k())
        params.setEmail(email.k())
        // The signature covers the password followed by the phone number; password "abc123" with
        // phone "912345" signs "abc123912345".
        params.setSignature(signatureManager.generateSignature("${password.k()}${phoneNumber.k()}"))
        // Without a selected entry the country code is null, because of the safe call.
        params.setCountryCode(selectedCurrency.k()?.mobileCode)
        params.setLanguage(sessionManager.getLanguage())
        // Month 07 and year 1990 give "07-1990"; a missing part shows as the text null, since
        // Kotlin templates render null that way.
        params.setBirthday("${monthOfBirth.k()}-${yearOfBirth.k()}")

        // The currency here is read through appsFlyerManager's own sessionManager, and each value
        // goes through toString(), so nulls are logged as "null".
        appsFlyerManager.logEvent(
            AppsFlyerData(
                "register",
                hashMapOf(
                    "gdlottos_currency" to appsFlyerManager.sessionManager.getCurrency().toString(),
                    "gdlottos_full_name" to params.getFullName().toString(),
                    "gdlottos_phone_number" to params.getPhoneNumber().toString(),
                    "gdlottos_email" to params.getEmail().toString(),
                    "gdlottos_birthday" to params.getBirthday().toString(),
                    "gdlottos_country_code" to params.getCountryCode().toString()
                )
            )
        )

        // Loading is shown before the call; the outcome reaches RegisterResponseHandler and
        // RegisterErrorHandler at index 0.
        viewState.f(ViewState.DISPLAY_LOADING)
        callApi(
            ConfigHolder.create(AuthApi::class.java, 60L).register(params),
            RegisterResponseHandler(this, 0),
            RegisterErrorHandler(this, 0)
        )
    }

    /**
     * Despite its name, this sends the registerSendOtp request for the entered mobile number, with
     * index 1 handlers.
     */
    fun verifyOtp() {
        val params = RegisterVerifyOtpParams(null, null)
        params.mobile = phoneNumber.k()
        // The session currency is passed to TextFormatUtil.orDefault with the last master-data
        // entry's code as the fallback. That fallback is an empty string when master data or its
        // list is null or empty.
        params.cur = (
            TextFormatUtil.orDefault(
                sessionManager.getCurrency(),
                sessionManager.getMasterData()?.currencyList?.lastOrNull()?.currency.orEmpty()
            )
        )
        viewState.f(ViewState.DISPLAY_LOADING)
        callApi(
            ConfigHolder.create(AuthApi::class.java, 60L).registerSendOtp(params),
            RegisterResponseHandler(this, 1),
            RegisterErrorHandler(this, 1)
        )
    }

    /**
     * Cancelling stops an OTP countdown from ticking after the view model is gone. It does nothing
     * when no timer was ever stored.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer.k()?.cancel()
    }
}
