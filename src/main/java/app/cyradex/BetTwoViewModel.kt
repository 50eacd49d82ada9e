/*
 * Drives a digits-betting screen from a growable list of BetTwoModel rows and one selected row
 * index, which input, navigation and submission all read. inputNumber writes into the selected
 * row, and updateButtons turns that row's prefix into reset, invalid or cancel events plus confirm
 * and cancel flags. advanceSelection and selectIndex move the selection, appending rows past the
 * end. submitBet builds the ticket text from filled rows and rejects fewer than three, then calls
 * checkOrder or placeBet, which clear the selection and send ticketText.
 */
package app.cyradex

import android.app.Application

import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.bet.model.BetTwoModel
import com.evneren.gdlottos.module.bet.model.BetTwoSelectedIndexModel
import com.evneren.gdlottos.server.body.CheckOrderParam
import com.evneren.gdlottos.server.body.PlaceBetTwoParam
import com.evneren.gdlottos.server.response.BetTwoData
import com.evneren.gdlottos.server.response.LotteryPool

import app.ui.holder.ActionHandler
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import app.util.f
import app.util.k
import app.device.AppsFlyerManager
import app.device.ActionEventBus
import app.device.SessionManager
import app.repository.BetRepository
import app.repository.WalletRepository

/**
 * ViewModel for Bet screen 2 — Digits betting.
 *
 * Logic:
 *  - [betList]: the bet rows; a new row is appended when advancing past the end
 *  - [selectedIndex]: which row is active (input + display)
 *  - [setBetAt]: writes input to a row
 *  - [selectIndex]: navigates between rows
 *  - [submitBet]: collects filled rows only
 */
class BetTwoViewModel(
    application: Application,
    val betRepository: BetRepository,
    val walletRepository: WalletRepository,
    val sessionManager: SessionManager,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    // ── Subjects ─────────────────────────────────────────────────────────
    val displayText = RxViewUtil.createBehaviorSubject<String>()
    val amountText = RxViewUtil.createBehaviorSubject<String>()
    /**
     * Holds -1 while no row is selected; in that state inputNumber ignores keys and updateButtons
     * turns both flags off.
     */
    val selectedIndex = RxViewUtil.createBehaviorSubjectWithDefault(-1)
    val selectedIndexModel = RxViewUtil.createBehaviorSubject<BetTwoSelectedIndexModel>()
    val lastBetModel = RxViewUtil.createBehaviorSubject<BetTwoModel>()
    val betList = RxViewUtil.createBehaviorSubjectWithDefault(arrayListOf<BetTwoModel>())
    val inputText = RxViewUtil.createBehaviorSubject<String>()
    val ticketText = RxViewUtil.createBehaviorSubject<String>()
    val lastIndex = RxViewUtil.createBehaviorSubject<Int>()
    val hasThreePm = RxViewUtil.createBehaviorSubjectWithDefault(false)
    val isConfirmed = RxViewUtil.createBehaviorSubjectWithDefault(false)
    val sharedResetEvent = RxViewUtil.createBehaviorSubject<Unit>()
    val invalidEvent = RxViewUtil.createBehaviorSubject<Unit>()
    val cancelEvent = RxViewUtil.createBehaviorSubject<Unit>()
    val lotteryPools = RxViewUtil.createBehaviorSubject<ArrayList<LotteryPool>>()
    val confirmResult = RxViewUtil.createPublishSubject<Boolean>()
    val cancelResult = RxViewUtil.createPublishSubject<Boolean>()
    val resetEvent = RxViewUtil.createPublishSubject<Unit>()
    val betSuccess = RxViewUtil.createPublishSubject<BetTwoData>()

    // ── Load ─────────────────────────────────────────────────────────────
    fun loadData(isResetValue: Boolean) {
        val state = if (isResetValue) ViewState.LOADING else ViewState.DISPLAY_LOADING
        viewState.f(state)

        // Failures of the balance request go to BetTwoCallback case 0, which casts the value to
        // ErrorInfo and calls handleError with true.
        callApi(walletRepository.getBalance(), WalletBalanceHandler(this, isResetValue, 1), BetTwoCallback(this, 0))
    }

    // ── Numpad input ──────────────────────────────────────────────────────
    fun inputNumber(number: String) {
        // Stops when no index is available or the index is -1, so key presses before a row is
        // chosen change nothing.
        val idx = selectedIndex.k()?.takeIf { it > -1 } ?: return
        // Empty input writes "D" into row 0 and "#" into row 1 and clears other rows; only empty
        // input also records the row in lastBetModel.
        when {
            idx == 0 && number.isEmpty() -> setBetAt("D", idx, true)
            idx == 1 && number.isEmpty() -> setBetAt("#", idx, true)
            else -> setBetAt(number, idx, number.isEmpty())
        }
        updateButtons(true)
    }

    // ── Submit ────────────────────────────────────────────────────────────
    fun submitBet(shouldCheck: Boolean) {
        // Filter out rows with empty/null numbers
        val filledBets = (betList.k() ?: arrayListOf()).filter { item -> !item?.number.isNullOrEmpty() }

        // count filled rows to enforce minimum 3
        var errorMessage = ""
        // errorMessage collects the ticket text, not an error: rows "12", "34", "56" give
        // "12\n34\n56", with no newline after the last.
        var count = 0
        for ((cIndex, item) in filledBets.withIndex()) {
            val number = item?.number
            if (number == null) continue
            if (number.isNotEmpty()) {
                count++
                errorMessage = if (cIndex == filledBets.size - 1) {
                    "$errorMessage$number"
                } else {
                    "$errorMessage$number\n"
                }
            }
        }

        // ticketText is set before the count test, so a rejected ticket still replaces the
        // previous one; two filled rows give count 2 and stop here.
        ticketText.f(errorMessage)
        if (count <= 2) { errorMessageId.f(R.string.minimum_bet_amt_limit_at_3); return }

        if (shouldCheck) {
            checkOrder()
        } else {
            placeBet()
        }
    }

    // ── UI helpers ────────────────────────────────────────────────────────
    fun updateButtons(shouldEnableDelete: Boolean) {
        val index = selectedIndex.k() ?: return

        if (index > -1) {
            val number = betList.k()?.get(index)?.number ?: return
            // Numbers starting with "#" keep confirm off and set cancel to shouldEnableDelete;
            // when isConfirmed is true only sharedResetEvent fires, whatever follows the "#".
            if (number.isNotEmpty() && number.substring(0, 1) == "#") {
                if (isConfirmed.k() == true) {
                    sharedResetEvent.f(Unit)
                    cancelResult.f(shouldEnableDelete)
                    confirmResult.f(false)
                    return
                }
                when {
                    // The second character picks the event: "#G", "#N", "#L" or "#Y" fire
                    // sharedResetEvent, others such as "#5" fire invalidEvent, and a lone "#"
                    // fires cancelEvent.
                    number.length > 1 && number.substring(1, 2) == "G" -> { sharedResetEvent.f(Unit) }
                    number.length > 1 && number.substring(1, 2) == "N" -> { sharedResetEvent.f(Unit) }
                    number.length > 1 && number.substring(1, 2) == "L" -> { sharedResetEvent.f(Unit) }
                    number.length > 1 && number.substring(1, 2) == "Y" -> { sharedResetEvent.f(Unit) }
                    number.length > 1 -> { invalidEvent.f(Unit) }
                    else -> { cancelEvent.f(Unit) }
                }
                cancelResult.f(shouldEnableDelete)
                confirmResult.f(false)
                return
            }
            // Any other number, including an empty one, fires cancelEvent and sets confirm to
            // shouldEnableDelete.
            cancelEvent.f(Unit)
            confirmResult.f(shouldEnableDelete)
            cancelResult.f(false)
        } else {
            confirmResult.f(false)
            cancelResult.f(false)
        }
    }

    /** Moves the selection to the next row, appending a new row when the end is reached. */
    fun advanceSelection() {
        val idx = selectedIndex.k() ?: return
        // Indexes 0 to 48 just step forward by one; only from index 49 on are neighbouring rows
        // inspected and rows possibly appended.
        if (idx > 48) {
            val currValue = betList.k()?.get(idx)?.number
            val prevValue = betList.k()?.get(selectedIndex.k()!! - 1)?.number
            var nextIdx = idx + 1
            if (nextIdx >= (betList.k()?.size?.minus(1) ?: 0)) {
                nextIdx = betList.k()?.size?.minus(1) ?: 0
            }
            val nextValue = betList.k()?.get(nextIdx)?.number
            val lastIdx = betList.k()?.size?.minus(1) ?: 0
            val lastValue = betList.k()?.get(lastIdx)?.number

            // An empty current, previous or next row steps forward by one; otherwise, off the last
            // row with the last row filled, the selection jumps to the last row, and all remaining
            // cases append a new empty row.
            if (currValue?.isEmpty() == true || prevValue?.isEmpty() == true || nextValue?.isEmpty() == true) {
                selectIndex(selectedIndex.k()!!.plus(1))
            } else if (idx != (betList.k()?.size?.minus(1) ?: 0) && (lastValue == null || lastValue.isNotEmpty())) {
                selectIndex(lastIdx)
            } else {
                // add new row if at end
                val list = betList.k()
                // The new row's index is the size read before the add, so with 50 rows it gets 50.
                list?.add(BetTwoModel(betList.k()?.size, ""))
                if (list != null) {
                    lastBetModel.f(BetTwoModel(betList.k()?.size?.minus(1), ""))
                    betList.f(list)
                    lastIndex.f(betList.k()?.size?.minus(1) ?: 0)
                    selectIndex(betList.k()?.size?.minus(1) ?: 0)
                }
            }
            updateButtons(true)
        } else {
            selectIndex(idx + 1)
            updateButtons(true)
        }
    }

    fun setBetAt(value: String, index: Int, addToLastBet: Boolean) {
        if (addToLastBet) lastBetModel.f(BetTwoModel(index, value))
        // Replaces the BetTwoModel at index with a new one carrying the same index rather than
        // editing the existing row.
        betList.k()?.set(index, BetTwoModel(index, value))
    }

    fun selectIndex(index: Int) {
        var cIndex = -1

        // Indexes -1 and 0 are taken as given; any other index is accepted only if the row before
        // it is filled.
        if (index != -1 && index != 0) {
            // first row that is still empty
            for ((nextIndex, betTwoModel) in betList.k()!!.withIndex()) {
                val number = betTwoModel?.number
                if (number != null && number.isEmpty()) {
                    cIndex = nextIndex
                    break
                }
            }

            // With rows "12", "", "34", a request for index 2 finds row 1 empty, so errorMessageId
            // is set and row 1 is selected instead.
            val nextValue = betList.k()?.get(index - 1)?.number
            if (nextValue != null && nextValue.isEmpty()) {
                errorMessageId.f(2131821041)
                selectedIndex.f(cIndex)
            } else {
                selectedIndex.f(index)
            }
        } else {
            selectedIndex.f(index)
        }

        selectedIndexModel.f(BetTwoSelectedIndexModel(betList.k()?.size, selectedIndex.k()))
    }

    private fun placeBet() {
        viewState.f(ViewState.DISPLAY_LOADING)
        // Clearing the selection first makes the following updateButtons take its -1 branch,
        // turning confirm and cancel off while the request runs.
        selectIndex(-1)
        updateButtons(false)
        val param = PlaceBetTwoParam(null, null, null).apply {
            this.ticket = ticketText.k()
            applyPm()
            this.periods = isConfirmed.k()
        }
        // Failures go to BetTwoPoolCallback case 2, which may show the first product, provider and
        // general error entries.
        launchRequest(betRepository.placeBet(param), ActionHandler(1, this, param), BetTwoPoolCallback(this, 2))
    }

    private fun checkOrder() {
        viewState.f(ViewState.DISPLAY_LOADING)
        selectIndex(-1)
        updateButtons(false)
        val param = CheckOrderParam(null).apply {
            this.ticket = ticketText.k()
        }
        // BetTwoCallback case 2 shows the checked order's amount, and BetTwoPoolCallback case 1
        // passes failures to handleError with true.
        callApi(betRepository.checkOrder(param), BetTwoCallback(this, 2), BetTwoPoolCallback(this, 1))
    }
}
