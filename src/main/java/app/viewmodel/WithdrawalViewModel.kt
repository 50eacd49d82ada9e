/*
 * Holds the withdrawal screen's state as Rx subjects that WithdrawalConsumer, given this view
 * model, reads and writes, and loads the screen's master data. In the shown code, accountNumber
 * becomes the request amount and accountName the user bank id. One validation subject gates
 * submitting, and balanceVisible drives the masked-balance toggle.
 */
package app.viewmodel

import android.app.Application
import app.cyradex.WalletBalanceHandler
import app.device.ActionEventBus
import app.device.AppsFlyerManager
import app.device.SessionManager
import app.device.SignatureManager
import app.model.WithdrawType
import app.network.ConfigHolder
import app.network.api.WalletApi
import app.repository.WalletRepository
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import app.util.f
import com.evneren.gdlottos.server.response.WithdrawalMasterDataCover
import com.evneren.gdlottos.util.ValidateModel

class WithdrawalViewModel(
    application: Application,
    val repository: WalletRepository,
    val sessionManager: SessionManager,
    val signatureManager: SignatureManager,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    val selectedWithdrawType: io.reactivex.rxjava3.subjects.BehaviorSubject<WithdrawType> = RxViewUtil.createBehaviorSubject()

    val balanceText: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()

    val accountNumber: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()

    val accountName: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()

    val validationState: io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel> = RxViewUtil.createBehaviorSubject()

    val masterData: io.reactivex.rxjava3.subjects.BehaviorSubject<WithdrawalMasterDataCover> = RxViewUtil.createBehaviorSubject()

    /**
     * Starts false, so the first toggle in WithdrawalConsumer masks the balance and sets the flag
     * true.
     */
    val balanceVisible: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = RxViewUtil.createBehaviorSubjectWithDefault(false)

    val masterDataEvent: io.reactivex.rxjava3.subjects.PublishSubject<WithdrawalMasterDataCover> = RxViewUtil.createPublishSubject()

    val submitEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    val removeBankEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()

    fun loadMasterData(triggerLoading: Boolean) {
        // Sets LOADING before the call, unlike the DISPLAY_LOADING used by submit and remove.
        // triggerLoading is not read here, only passed to WalletBalanceHandler along with this
        // view model.
        viewState.f(ViewState.LOADING)
        callApi(
            ConfigHolder.create(WalletApi::class.java, 60L).getWithdrawalMasterData(),
            WalletBalanceHandler(this, triggerLoading, 2),
            WithdrawalResultHandler(this, 3)
        )
    }
}
