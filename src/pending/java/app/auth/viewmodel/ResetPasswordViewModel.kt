package app.auth.viewmodel

import android.app.Application
import app.device.ActionEventBus
import app.device.SessionManager
import app.network.ApiClient
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.util.ValidateModel

/**
 * Holds the state for the reset-password screen. ResetPasswordObserver and RegisterObserver read
 * and write these subjects according to their idx.
 */
class ResetPasswordViewModel(
    application: Application,
    val repository: ApiClient,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    val selectedCurrency = RxViewUtil.createBehaviorSubject<Currency>()
    val emailAddress = RxViewUtil.createBehaviorSubject<String>()
    val phoneNumber = RxViewUtil.createBehaviorSubject<String>()

    val emailError = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val phoneNumberError = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val countryCode = RxViewUtil.createBehaviorSubject<String>()

    /**
     * Emits the country-code spinner model that RegisterObserver index 1 builds from the
     * master-data currencies.
     */
    val countryListEvent = RxViewUtil.createPublishSubject<SpinnerModel>()
}
