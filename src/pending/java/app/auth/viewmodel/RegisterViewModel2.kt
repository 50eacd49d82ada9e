package app.auth.viewmodel

import android.app.Application
import android.os.CountDownTimer
import app.device.ActionEventBus
import app.device.AppsFlyerManager
import app.device.SessionManager
import app.device.SignatureManager
import app.network.ApiClient
import app.network.MainRepository
import app.network.api.AuthApi
import app.service.ConfigHolder
import app.ui4.BaseViewModel
import app.ui4.ConnectionState
import app.util.RxViewUtil
import app.util.TextFormatUtil
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.common.data.AppsFlyerData
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottos.server.body.RegisterParams
import com.evneren.gdlottos.server.body.RegisterVerifyOtpParams
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.util.ValidateModel

/**
 * View model for the registration form. Each input and each validation error is held in its own
 * subject, so the form and its error labels can be observed separately.
 */
class RegisterViewModel2(
    application: Application,
    val authenticateRepository: ApiClient,
    mainRepository: MainRepository,
    val sessionManager: SessionManager,
    val signatureManager: SignatureManager,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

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
    /**
     * Starts as false, so the terms box reads as unticked before the user touches it.
     */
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
    val messageEvent = RxViewUtil.createPublishSubject<String>()
    val backEvent = RxViewUtil.createPublishSubject<Unit>()

    fun register() {
        val params = RegisterParams()
        params.setFullName(fullName.k())
        params.setPhoneNumber(phoneNumber.k())
        params.setPassword(password.k())
        params.setReferralCode(referralCode.k())
        // The signature covers the password followed by the phone number, with no separator
        // between them. For example, password "abc" and phone "123" sign "abc123". Swapping the
        // order or changing either field changes the signature.
        params.setSignature(signatureManager.generateSignature("${password.k()}${phoneNumber.k()}"))
        params.setCountryCode(selectedCurrency.k()?.mobileCode)
        params.setLanguage(sessionManager.getLanguage())
        // The birthday is sent as month, a hyphen, then year. For example, month "07" and year
        // "1990" give "07-1990".
        params.setBirthday("${monthOfBirth.k()}-${yearOfBirth.k()}")

        // This event is logged before the request is sent, so it fires whether or not registration
        // succeeds. Every value goes through toString(), so a null field is logged as the text
        // "null".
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

        // The loading state is set before the call. The handlers built with index 0 receive the
        // register result.
        connectionState.f(ConnectionState.DISPLAY_LOADING)
        callApi(
            ConfigHolder.createService(AuthApi::class.java, 60L).register(params),
            RegisterResponseHandler(this, 0),
            RegisterErrorHandler(this, 0)
        )
    }

    /**
     * Uses the same handler classes as register, with index 1, so that they can tell this response
     * apart from register's index 0.
     */
    fun verifyOtp() {
        val params = RegisterVerifyOtpParams(null, null)
        params.setMobile(phoneNumber.k())
        params.setCurrentOtp(
            TextFormatUtil.orDefault(
                sessionManager.getCurrency(),
                sessionManager.getMasterData()?.currencyList?.lastOrNull()?.currency.orEmpty()
            )
        )
        connectionState.f(ConnectionState.DISPLAY_LOADING)
        callApi(
            ConfigHolder.createService(AuthApi::class.java, 60L).registerSendOtp(params),
            RegisterResponseHandler(this, 1),
            RegisterErrorHandler(this, 1)
        )
    }

    /**
     * The timer is cancelled after the parent cleanup so that it stops ticking once the view model
     * is cleared. If no timer was ever stored, the safe call skips the cancel.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer.k()?.cancel()
    }
}
