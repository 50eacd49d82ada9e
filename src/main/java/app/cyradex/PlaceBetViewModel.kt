/*
 * Holds the place-bet screen's state as Rx subjects: consumers and handlers write to them and
 * views observe them. It also exposes the repositories, session and event bus that those classes
 * reach through it. fetchProfile starts a wallet balance request whose success goes to
 * WalletBalanceHandler instance 0 and whose failure goes to ErrorHandler instance 0.
 */
package app.cyradex

import android.app.Application
import app.device.ActionEventBus
import app.device.SessionManager
import app.repository.BetRepository
import app.repository.WalletRepository
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.BetTwoData

class PlaceBetViewModel(
    application: Application,
    val betRepo: BetRepository,
    val walletRepo: WalletRepository,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {
    /**
     * The first four subjects are read back through value elsewhere. ClickConsumer reads
     * amountInput and balanceHidden, and ViewActionConsumer toggles balanceHidden.
     */
    val balanceText = RxViewUtil.createBehaviorSubject<String>()
    val doubleAmountText = RxViewUtil.createBehaviorSubject<String>()
    val balanceHidden = RxViewUtil.createBehaviorSubject<Boolean>()
    val amountInput = RxViewUtil.createBehaviorSubject<String>()
    val betButtonEnabled = RxViewUtil.createPublishSubject<Boolean>()

    init {
        // Created and discarded
        RxViewUtil.createPublishSubject<Any>()
    }

    val betType = RxViewUtil.createPublishSubject<String>()
    val betSuccess = RxViewUtil.createPublishSubject<Boolean>()
    val betTwoData = RxViewUtil.createPublishSubject<BetTwoData>()

    fun fetchProfile(showProgress: Boolean) {
        // The same flag becomes WalletBalanceHandler's refresh argument. When it is true,
        // doubleAmountText is reset to a formatted 0.00 once the balance arrives.
        when (showProgress) {
            true -> viewState.onNext(ViewState.LOADING)
            false -> viewState.onNext(ViewState.DISPLAY_LOADING)
        }
        request(
            walletRepo.fetchBalance(),
            WalletBalanceHandler(this, showProgress, 0),
            ErrorHandler(this, 0)
        )
    }
}
