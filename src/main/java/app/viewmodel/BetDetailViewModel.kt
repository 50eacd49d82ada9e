package app.viewmodel

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.device.ActionEventBus
import app.device.ActionType
import app.device.BluetoothPrinterManager
import app.device.SessionManager
import app.repository.BetRepository
import app.ui4.BaseViewModel
import app.util.LifecycleDisposable
import app.util.behaviorSubject
import app.util.behaviorSubjectOf
import app.util.publishSubject
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.model.Num
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.body.ReBuyCancelBetParam
import com.evneren.gdlottos.server.response.BetCover
import com.evneren.gdlottos.server.response.BetTwoData
import com.evneren.gdlottos.server.response.ErrorInfo
import com.evneren.gdlottos.server.response.HistoryData
import com.evneren.gdlottos.server.response.ReBetCover
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The order (bet) detail screen's view model (OrderDetailActivity): shows the order it was opened
 * with (a history entry, a bet-one order or a bet-two ticket), cancels it (`cancel-bet`), buys it
 * again (`rebuy-bet`, then bet one with the [ReBetCover]) and prints it on the Bluetooth printer.
 */
class BetDetailViewModel(
    application: Application,
    private val betRepository: BetRepository,
    private val sessionManager: SessionManager,
    val printerManager: BluetoothPrinterManager,
    private val eventBus: ActionEventBus,
) : BaseViewModel(application) {

    /** The errors of this screen's requests. */
    inner class ErrorManager {
        val errorRelay: PublishSubject<ErrorInfo> = publishSubject()
    }

    val errorManager = ErrorManager()

    val disposeBagRelay: BehaviorSubject<LifecycleDisposable> get() = lifecycleDisposable

    // What the screen shows.
    val orderIdRelay: BehaviorSubject<String> = behaviorSubject()
    val amountRelay: BehaviorSubject<String> = behaviorSubject()
    val statusRelay: BehaviorSubject<String> = behaviorSubject()
    val cancelVisibleRelay: BehaviorSubject<Boolean> = behaviorSubjectOf(false)
    val rebuyVisibleRelay: BehaviorSubject<Boolean> = behaviorSubjectOf(false)
    val betListRelay: BehaviorSubject<List<String>> = behaviorSubjectOf(emptyList())
    val printerConnectedRelay: BehaviorSubject<Boolean> = behaviorSubjectOf(false)
    val printMenuVisibleRelay: BehaviorSubject<Boolean> = behaviorSubjectOf(true)
    val historyMenuVisibleRelay: BehaviorSubject<Boolean> = behaviorSubjectOf(true)
    /** The bet scripts the two cards show (app.main2.CallbackDispatcher 4, CallbackHandler 3). */
    val betScriptRelay: BehaviorSubject<String> = behaviorSubject()
    val betTwoScriptRelay: BehaviorSubject<String> = behaviorSubject()
    /** A card shows when its script isn't empty. */
    val betScriptVisibleRelay: Observable<Boolean> = betScriptRelay.map { it.isNotEmpty() }
    val betTwoScriptVisibleRelay: Observable<Boolean> = betTwoScriptRelay.map { it.isNotEmpty() }

    // What the screen does.
    val viewCreatedRelay: PublishSubject<Unit> = publishSubject()
    val permissionGranted: PublishSubject<Unit> = publishSubject()
    val requestBluetoothPermissionRelay: PublishSubject<Unit> = publishSubject()
    val printCompleteRelay: PublishSubject<Unit> = publishSubject()
    val startActivityRelay: PublishSubject<Intent> = publishSubject()
    val messageRelay: PublishSubject<String> = publishSubject()
    val bluetoothSettingsRelay: PublishSubject<Unit> = publishSubject()
    val settingsDialogRelay: PublishSubject<String> = publishSubject()
    val finishRelay: PublishSubject<Unit> = publishSubject()
    val errorMessageRelay: PublishSubject<String> = publishSubject()
    /** Asks the user to confirm the cancel (OrderDetailEventHandler 0). */
    val cancelConfirmRelay: PublishSubject<Unit> = publishSubject()
    /** The user confirmed the cancel (GenericDelegate 15). */
    val cancelBetRelay: PublishSubject<Unit> = publishSubject()
    /** The rounds to put back on bet one (OrderDetailActionHandler 2). */
    val reBetRelay: PublishSubject<ReBetCover> = publishSubject()
    /** A bet-two ticket to open on bet two (OrderDetailEventHandler 4). */
    val betTwoRelay: PublishSubject<String> = publishSubject()

    private var orderId: String? = null
    private var ticket: String? = null

    private fun money(value: Num?): String = String.format("%.2f", value?.toDouble() ?: 0.0)

    private fun show(id: String?, amount: Num?, status: String?, createdAt: String?, isBetOne: Boolean) {
        orderId = id
        orderIdRelay.onNext(id.orEmpty())
        amountRelay.onNext(money(amount))
        statusRelay.onNext(listOfNotNull(status, createdAt).joinToString(" "))
        val active = status == null || status == "active"
        cancelVisibleRelay.onNext(active)
        rebuyVisibleRelay.onNext(isBetOne)
        printerManager.printText = "Order ${id.orEmpty()}\nAmount ${money(amount)}\n${createdAt.orEmpty()}"
    }

    val onDrawHistoryDetailRelay: (HistoryData) -> Unit = {
        ticket = null
        show(it.orderId, it.amountDouble ?: it.amount, it.status, it.createdAt, it.productType != "T" && !(it.orderId ?: "").startsWith("T"))
        betScriptRelay.onNext(printerManager.printText)
    }

    val onDrawBetCoverRelay: (BetCover) -> Unit = {
        show(it.orderId, it.totalAmount, null, it.createdAt, true)
        betScriptRelay.onNext(printerManager.printText)
    }

    val onShowBetTwoDataRelay: (BetTwoData) -> Unit = {
        ticket = it.customRoundData
        show(it.orderId, it.totalAmount, null, it.createdAt, false)
        betTwoScriptRelay.onNext(it.customRoundData.orEmpty())
    }

    val onViewCreatedRelay: (Unit) -> Unit = {
        printerConnectedRelay.onNext(printerManager.connected)
        subscribe(cancelBetRelay) { cancelBet() }
    }

    /** Cancels the order; the refund comes back as the new wallet balance. */
    fun cancelBet() {
        request(betRepository.service.cancelBet(ReBuyCancelBetParam(orderId)), { response ->
            if (checkResponse(response)) {
                response.message?.let { messageRelay.onNext(it) }
                statusRelay.onNext("removed")
                cancelVisibleRelay.onNext(false)
                response.data?.balance?.let { balance ->
                    eventBus.post(ActionEvent(ActionType.WALLET_BALANCE, Intent().putExtra("STRING", money(balance))))
                }
            }
        }, { errorManager.errorRelay.onNext(it) })
    }

    /** Asks for the order's rounds, then opens bet one filled with them. */
    fun rebuyBet() {
        request(betRepository.service.rebuyBet(ReBuyCancelBetParam(orderId)), { response ->
            if (checkResponse(response)) response.data?.let { reBetRelay.onNext(it) }
        }, { errorManager.errorRelay.onNext(it) })
    }

    val onCancelClickRelay: (Unit) -> Unit = { cancelConfirmRelay.onNext(Unit) }

    val onRebuyClickRelay: (Unit) -> Unit = { rebuyBet() }

    val onHistoryRelay: (Unit) -> Unit = {
        startActivityRelay.onNext(
            Intent().setClassName(getApplication<Application>(), "com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity")
                .putExtra("OPEN_TYPE", "HISTORY_ORDER"),
        )
    }

    val goToBetRelay: (Unit) -> Unit = { betTwoRelay.onNext(ticket.orEmpty()) }

    /** The print item: the print itself follows through the screen's printClickRelay. */
    val onPrintRelay: (Unit) -> Unit = { printCompleteRelay.onNext(Unit) }

    val onBetScriptClickRelay: (Unit) -> Unit = { messageRelay.onNext(printerManager.printText) }

    val onBetTwoScriptClickRelay: (Unit) -> Unit = { messageRelay.onNext(ticket.orEmpty()) }

    /** The printer icon: asks for the Bluetooth permission first where the system needs it. */
    val onPrinterClickRelay: (Unit) -> Unit = {
        if (Build.VERSION.SDK_INT >= 31 &&
            ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {
            requestBluetoothPermissionRelay.onNext(Unit)
        } else {
            printerManager.print()
        }
    }

    val onPermissionGrantedRelay: (Unit) -> Unit = { printerManager.print() }

    /** The paired printers: none sends the user to the Bluetooth settings, else the first is connected. */
    val onScanStateRelay: (ArrayList<String>) -> Unit = {
        if (it.isEmpty()) bluetoothSettingsRelay.onNext(Unit) else printerManager.connect(0)
    }

    val onPrintStateRelay: (Boolean) -> Unit = {
        printerConnectedRelay.onNext(it)
        if (it) printerManager.print()
        else messageRelay.onNext(getApplication<Application>().getString(R.string.something_went_wrong_please_try_again))
    }

    val onErrorResponseRelay: (ErrorInfo) -> Unit = {
        errorMessageRelay.onNext(it.errorMessage ?: getApplication<Application>().getString(R.string.something_went_wrong_please_try_again))
    }
}
