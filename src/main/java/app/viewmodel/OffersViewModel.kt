package app.viewmodel

import android.app.Application
import app.callback.CallbackHandler
import app.callback.ResponseHandler
import app.device.SessionManager
import app.repository.WalletRepository
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import app.util.ValidationHelper
import app.util.f
import app.util.k
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.body.TransferUserWalletParams
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.util.ValidateModel

/**
 * The transfer screen's view model (the screen calls it OffersViewModel, the module list
 * TransferViewModel): the receiver's mobile number and the amount, sent with
 * transfer-user-wallet. The stream names are the ones TransferActivity reads.
 */
class OffersViewModel(
    application: Application,
    val walletRepository: WalletRepository,
    val sessionManager: SessionManager,
) : BaseViewModel(application) {

    /** The receiver's mobile number handed in with the screen's STRING extra. */
    val masterData: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()
    val currencyLiveData: io.reactivex.rxjava3.subjects.BehaviorSubject<Currency> = RxViewUtil.createBehaviorSubject()
    val currencySelected: io.reactivex.rxjava3.subjects.BehaviorSubject<Currency> = RxViewUtil.createBehaviorSubject()

    /** The check of the mobile number field. */
    val accountNumber: io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel> = RxViewUtil.createBehaviorSubject()

    /** The check of the amount field. */
    val accountName: io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel> = RxViewUtil.createBehaviorSubject()

    /** Fires once the server took the transfer. */
    val validationState: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()

    val mobile: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubjectWithDefault("")
    val amount: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubjectWithDefault("")

    fun onAccountNumberReceived(value: String) = masterData.f(value)

    fun onCurrencyTextChange(text: CharSequence) = mobile.f(text.toString())

    fun onAmountTextChange(text: CharSequence) = amount.f(text.toString())

    /** Both fields must be filled and the amount above 0; the server checks the rest. */
    fun onSubmitClicked(unit: Unit) {
        val mobileOk = mobile.k().orEmpty().isNotBlank()
        accountNumber.f(ValidationHelper.createValidateModel(mobileOk, null, R.string.please_fill_out_this_field))
        val value = amount.k().orEmpty().toDoubleOrNull()
        accountName.f(
            ValidationHelper.createValidateModel(
                value != null && value > 0,
                null,
                if (amount.k().isNullOrEmpty()) R.string.please_fill_out_this_field else R.string.must_be_value_greater_than_1,
            )
        )
        if (!ValidationHelper.isAllValid(listOf(accountNumber, accountName))) return
        // The receiver is sent with the selected currency's country code in front of the number.
        val params = TransferUserWalletParams(
            targetMobile = currencySelected.k()?.mobileCode.orEmpty() + mobile.k(),
            amount = amount.k(),
        )
        viewState.f(ViewState.DISPLAY_LOADING)
        request(walletRepository.api.transferUserWallet(params), { CallbackHandler(this, 25)(it) }, { ResponseHandler(this, 26)(it) })
    }
}
