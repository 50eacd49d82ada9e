/*
 * Holds the deposit screen's state as subjects the view binds to: master data from fetchBankList,
 * the chosen bank or payment gateway, the amount, validation results and one-shot screen events.
 * isBankMode decides which half of each pair counts. updateSubmitEnabled checks the matching
 * selected id, and updateMinMaxAmount takes the matching section of filterMinMax. fetchBankList
 * must deliver filterMinMax before updateMinMaxAmount has anything to publish. The selected ids
 * must always hold a value, because updateSubmitEnabled dereferences them with !!.
 */
package app.viewmodel

import android.app.Application
import app.ui4.BaseViewModel
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.server.response.Bank
import com.evneren.gdlottos.server.response.FilterMinMax
import com.evneren.gdlottos.server.response.MinMaxAmount
import com.evneren.gdlottos.server.response.PaymentGateway
import com.evneren.gdlottos.util.ValidateModel
import app.device.AppsFlyerManager
import app.device.SessionManager
import app.device.SignatureManager
import app.repository.MainRepository
import app.repository.WalletRepository
import app.util.PreferenceStore
import app.util.RxViewUtil
import app.util.f
import app.util.k

class DepositViewModel(
    application: Application,
    private val walletRepository: WalletRepository,
    mainRepository: MainRepository,
    sharedPreference: PreferenceStore,
    sessionManager: SessionManager,
    val signatureManager: SignatureManager,
    val appsFlyerManager: AppsFlyerManager,
) : BaseViewModel(application) {

    // Data state
    val filterMinMax = RxViewUtil.createBehaviorSubject<FilterMinMax>()
    val bankList = RxViewUtil.createBehaviorSubject<ArrayList<Bank>>()
    val paymentGatewayList = RxViewUtil.createBehaviorSubject<ArrayList<PaymentGateway>>()
    val minMaxAmount = RxViewUtil.createBehaviorSubject<MinMaxAmount>()

    /**
     * -1 means nothing is chosen. updateSubmitEnabled only accepts an id above -1, so submitting
     * stays disabled until a pick replaces this starting value.
     */
    val bankSelectedId = RxViewUtil.createBehaviorSubjectWithDefault(-1)
    val paymentGatewaySelectedId = RxViewUtil.createBehaviorSubjectWithDefault(-1)

    val bankListFiltered = RxViewUtil.createBehaviorSubject<ArrayList<Bank>>()
    val paymentGatewayListFiltered = RxViewUtil.createBehaviorSubject<ArrayList<PaymentGateway>>()
    val bankDetail = RxViewUtil.createBehaviorSubject<Bank>()
    val paymentGatewayDetail = RxViewUtil.createBehaviorSubject<PaymentGateway>()
    val refreshTrigger = RxViewUtil.createBehaviorSubject<Unit>()
    val amountText = RxViewUtil.createBehaviorSubject<String>()
    /**
     * Starts false. updateSubmitEnabled and updateMinMaxAmount compare it with == true, so a null
     * here falls back to gateway mode just as false does.
     */
    val isBankMode = RxViewUtil.createBehaviorSubjectWithDefault(false)
    private val isAccountSelected = RxViewUtil.createBehaviorSubjectWithDefault(false)
    val isSubmitEnabled = RxViewUtil.createBehaviorSubjectWithDefault(false)
    val cardNumber = RxViewUtil.createBehaviorSubject<String>()
    val cardValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val accountNumber = RxViewUtil.createBehaviorSubject<String>()
    val accountValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val receiptValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()


    /**
     * One-shot signals for the view (pickers, web view, closing, messages), created as publish
     * subjects unlike the state above.
     */
    val openBankPicker = RxViewUtil.createPublishSubject<Unit>()
    val openPaymentPicker = RxViewUtil.createPublishSubject<Unit>()
    val openWebView = RxViewUtil.createPublishSubject<BaseWebViewModel>()
    val closeScreen = RxViewUtil.createPublishSubject<Unit>()
    val showMessage = RxViewUtil.createPublishSubject<String>()

    val isProgressVisible = RxViewUtil.createBehaviorSubject<Boolean>()
    val isPullRefreshing = RxViewUtil.createBehaviorSubject<Boolean>()
    val isEmptyVisible = RxViewUtil.createBehaviorSubject<Boolean>()
    val isLoadingVisible = RxViewUtil.createBehaviorSubject<Boolean>()
    val isRefreshing = RxViewUtil.createBehaviorSubject<Boolean>()
    val retryTrigger = RxViewUtil.createPublishSubject<Unit>()

    /**
     * Example: amtStr "100" in bank mode with bankSelectedId at -1 gives false, and once it holds
     * 3 it gives true. An empty amtStr always gives false. The size of the amount is not checked
     * here.
     */
    fun updateSubmitEnabled(amtStr: String) {
        if (isBankMode.k() == true) {
            isSubmitEnabled.f(amtStr.isNotEmpty() && bankSelectedId.k()!! > -1)
        } else {
            isSubmitEnabled.f(amtStr.isNotEmpty() && paymentGatewaySelectedId.k()!! > -1)
        }
    }

    /**
     * Updates min/max displayed amount based on payment mode.
     */
    fun updateMinMaxAmount() {
        if (isBankMode.k() == true) {
            // If filterMinMax or the section for the current mode is null, nothing reaches
            // minMaxAmount and it keeps its last limits.
            filterMinMax.k()?.bankMinMax?.let { minMaxAmount.f(it) }
        } else {
            filterMinMax.k()?.paymentGatewayMinMax?.let { minMaxAmount.f(it) }
        }
    }

    fun fetchBankList() {
        // DepositResponseHandler 1 publishes the lists, limits and sections; 2 shows the error.
        request(walletRepository.api.getDepositMasterData(), DepositResponseHandler(this, 1), DepositResponseHandler(this, 2))
    }

}
