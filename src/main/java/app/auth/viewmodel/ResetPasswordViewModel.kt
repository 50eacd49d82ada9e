/*
 * Holds the reset-password screen's state as Rx subjects: the chosen country entry, the email and
 * phone inputs, their errors, the country-list event and the success message.
 * ResetPasswordObserver and RegisterObserver write these subjects. The screen reads them through
 * read-only Observable getters that rename them, and one of those getters converts each
 * country-list event into an Intent for the picker activity.
 */
package app.auth.viewmodel

import android.app.Application
import android.content.Intent
import app.device.ActionEventBus
import app.device.SessionManager
import app.repository.ApiClient
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import input.BankInputHelper
import io.reactivex.rxjava3.core.Observable
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.util.ValidateModel

class ResetPasswordViewModel(
    application: Application,
    val repository: ApiClient,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    /**
     * selectedCurrency is set either to the default at load (ResetPasswordObserver 0) or by a
     * spinner pick (RegisterObserver 2); its mobileCode forms the start of the reset username.
     */
    val selectedCurrency = RxViewUtil.createBehaviorSubject<Currency>()
    val emailAddress = RxViewUtil.createBehaviorSubject<String>()
    val phoneNumber = RxViewUtil.createBehaviorSubject<String>()

    val emailError = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val phoneNumberError = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val countryCode = RxViewUtil.createBehaviorSubject<String>()

    val countryListEvent = RxViewUtil.createPublishSubject<SpinnerModel>()

    /** The server's message after the reset link was sent (ResponseHandler 7). */
    val successMessage = RxViewUtil.createPublishSubject<String>()

    // The names the reset-password screen reads.
    val mobilePrefix: Observable<Currency> get() = selectedCurrency
    val requestFieldError: Observable<ValidateModel> get() = emailError
    val mobileError: Observable<ValidateModel> get() = phoneNumberError
    val finishSignal: Observable<String> get() = successMessage
    /**
     * Each country-list event becomes a new Intent for SpinnerPickerActivity, with the model under
     * "OBJECT". The observers read the picked row back under that same key, so both sides must
     * keep it.
     */
    val openActivity: Observable<Intent>
        get() = countryListEvent.map { Intent(getApplication(), SpinnerPickerActivity::class.java).putExtra("OBJECT", it) }

    /**
     * Binding is delegated to BankInputHelper, which gets this view model to wire its inputs.
     */
    fun bindInput(input: BankInputHelper) = input.bind(this)
}
