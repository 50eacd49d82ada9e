/*
 * Turns UI events into changes on a CyraDexViewModel2, with caseIndex fixed at construction
 * choosing which action accept runs, so one class backs many listeners. Most branches set
 * view-model fields through f and then call view-model helpers such as updateButtonStates,
 * updateSubmitState or loadProviders, so the fields are set before those helpers run. Branches 13,
 * 14, 15, 23 and 24 treat the event object as an Int; the others ignore it. Bets are built in two
 * stages: branch 5 checks the current number and amounts and appends a RoundData to rounds, and
 * branch 0 checks the selected pools and balance before packing rounds into a CustomPlaceBetParam.
 */
package app.cyradex

import app.enums.BetChoice
import app.enums.SelectionState
import app.callback.CallbackHandler
import app.repository.WalletRepository
import app.ui4.ViewState
import com.evneren.gdlottos.common.model.Num
import com.evneren.gdlottos.module.bet.model.CyraDexModel
import com.evneren.gdlottos.module.home.model.NumberSetModel
import com.evneren.gdlottos.server.body.CustomPlaceBetParam
import com.evneren.gdlottos.server.response.AData
import com.evneren.gdlottos.server.response.BetType
import com.evneren.gdlottos.server.response.RoundData
import io.reactivex.rxjava3.functions.Consumer
import kotlin.random.Random
import app.util.f

class CyraDexClickHandler(
    private val viewModel: CyraDexViewModel2,
    private val caseIndex: Int
) : Consumer<Any> {
    override fun accept(it: Any) {
        val vm = viewModel
        when (caseIndex) {
            0 -> {
                // Counts pools whose isSelected is true; null pools and a null list count as zero,
                // so an empty pool list stops here with the error resource.
                val bidCount = vm.poolList.value?.count { pool -> pool?.isSelected == true } ?: 0
                if (bidCount <= 0) {
                    vm.errorResId.f(2131821042)
                    return
                }
                // A null balance counts as 0.0, so only a balance known to be negative sends
                // resetEvent and blocks the bet.
                if ((vm.balanceLeft.value ?: 0.0) < 0.0) {
                    vm.resetEvent.f(Unit)
                    return
                }
                // A selected pool counts as expired when its drawDate, read as epoch seconds, is
                // below the current time in seconds; e.g. drawDate 500 with the clock at 600500 ms
                // gives 500 < 600, and one expired pool blocks the whole bet. A null drawDate
                // counts as 0 and is treated as expired.
                val bid = (vm.poolList.value?.filter { pool -> pool?.isSelected == true } ?: emptyList())
                    .count { pool ->
                        val expired = (pool?.drawDate?.toLong() ?: 0L) < System.currentTimeMillis() / 1_000
                        expired
                    }
                if (bid > 0) {
                    vm.errorResId.f(2131821045)
                } else {
                    // The selection is cleared and the slip hidden before placeBetEvent is sent,
                    // so the slip closes whatever the request's result.
                    vm.selectionType.f(BetChoice.NONE)
                    vm.betSlipVisible.f(false)
                    val selectedPools = vm.poolList.value?.filter { pool -> pool?.isSelected == true }
                    val param = CustomPlaceBetParam()
                    // Category index 3 gives "D3"; index 0 or null gives plain "D".
                    param.c = if ((vm.categoryIndex.value ?: 0) > 0) "D${vm.categoryIndex.value}" else "D"
                    param.d = vm.drawDate.value
                    param.e = vm.subTotal.value
                    param.a = vm.selectedProvider.value?.id?.toInt()
                    // Only selected pools go into the request, while rounds carries every round
                    // added through branch 5.
                    param.b = selectedPools
                    param.f = vm.rounds.value
                    vm.placeBetEvent.f(param)
                }
            }

            1 -> {
                vm.clearEvent.f(Unit)
            }

            2 -> {
                vm.selectionType.f(BetChoice.NONE)
                vm.betSlipVisible.f(false)
            }

            3 -> {
                // The decimal point key is ignored while the number set is being entered.
                if (vm.selectionType.value != BetChoice.NUMBER_SET) {
                    vm.onNumberKey(".")
                }
            }

            4 -> {
                if (vm.selectionType.value == BetChoice.NUMBER_SET) {
                    // nextInt(999999) yields 0 to 999998, and the chain below left-pads it with
                    // zeros to six digits; e.g. 4217 becomes "004217".
                    val number = Random.nextInt(999999)
                    var numStr = number.toString()
                    if (number in 0..9) {
                        numStr = "00000$number"
                    } else if (number in 10..99) {
                        numStr = "0000$number"
                    } else if (number in 100..999) {
                        numStr = "000$number"
                    } else if (number in 1000..9999) {
                        numStr = "00$number"
                    } else if (number in 10000..99999) {
                        numStr = "0$number"
                    }
                    // Keeps the first numberLength characters, so "004217" with length 4 gives
                    // "0042"; a null or other length keeps all six digits.
                    numStr = when (vm.numberLength.value) {
                        2 -> numStr.substring(0, 2)
                        3 -> numStr.substring(0, 3)
                        4 -> numStr.substring(0, 4)
                        5 -> numStr.substring(0, 5)
                        6 -> numStr.substring(0, 6)
                        else -> numStr.substring(0)
                    }
                    // numberInput is set before numberSet is built because NumberSetModel is given
                    // numberInput.value.
                    vm.numberInput.f(numStr)
                    vm.numberSet.f(NumberSetModel(vm.numberInput.value, vm.numberLength.value))
                    vm.updateButtonStates()
                }
            }

            5 -> {
                // Checks run in the order pools, number, bet amounts, total, and each failure
                // returns, so the first unmet rule picks the error and, for the number and amount
                // rules, which input is opened next.
                val poolCount = vm.poolList.value?.count { pool -> pool?.isSelected == true } ?: 0
                if (poolCount <= 0) {
                    vm.errorResId.f(2131821042)
                    return
                }
                val numStr = vm.numberInput.value
                // A number shorter than numberLength, e.g. "42" when the length is 4, is rejected
                // and the number set input is reopened.
                if (numStr.isNullOrEmpty() || numStr.length < (vm.numberLength.value ?: 0)) {
                    vm.errorResId.f(2131821040)
                    vm.selectionType.f(BetChoice.NUMBER_SET)
                    return
                }
                // Fails only when all nine amount inputs are null or empty; one filled amount
                // passes, after which totalAmount must still be above zero.
                val noBets = listOf(
                    vm.bigInput, vm.smallInput, vm.a1Input, vm.a2Input, vm.a3Input,
                    vm.a4Input, vm.a5Input, vm.a6Input, vm.abcInput
                ).all { input -> input.value.isNullOrEmpty() }
                if (noBets) {
                    vm.errorResId.f(2131821038)
                    vm.selectionType.f(BetChoice.BIG)
                    return
                }
                val totalAmount = vm.totalAmount()
                if (totalAmount <= 0.0) {
                    vm.errorResId.f(2131821038)
                    return
                }
                // Add round
                val round = RoundData(
                    number = vm.numberInput.value,
                    isRound = vm.rvState.value == SelectionState.SELECTED,
                    isBox = vm.boxState.value == SelectionState.SELECTED,
                    isIBox = vm.iboxState.value == SelectionState.SELECTED,
                    tBetAmount = BetType(
                        big = vm.bigInput.value,
                        small = vm.smallInput.value,
                        a = AData(
                            a1 = vm.a1Input.value,
                            a2 = vm.a2Input.value,
                            a3 = vm.a3Input.value,
                            a4 = vm.a4Input.value,
                            a5 = vm.a5Input.value,
                            a6 = vm.a6Input.value,
                            abc = vm.abcInput.value
                        )
                    ),
                    amount = Num(totalAmount),
                    type = null
                )
                // The round is appended to the existing list and the same list is passed back
                // through f; when rounds is null the round is not stored, yet the reset steps
                // below still run.
                vm.rounds.value?.let { list ->
                    list.add(round)
                    vm.rounds.f(list)
                    vm.updateSubmitState()
                }

                // After adding, the input is reset for the next number: slip hidden, number
                // cleared, edit mode on, and betModel rebuilt from rvState, boxState and iboxState
                // before updateBalance.
                vm.betSlipVisible.f(false)
                vm.selectionType.f(BetChoice.NONE)
                vm.numberInput.f("")
                vm.numberSet.f(NumberSetModel(vm.numberInput.value, vm.numberLength.value))
                vm.editMode.f(true)
                vm.betModel.f(CyraDexModel(vm.rvState.value, vm.boxState.value, vm.iboxState.value))
                vm.updateBalance()
            }

            6 -> {
                vm.resetBetState()
                vm.selectedIndex.f(-1)
            }

            7 -> {
                // A null or empty rounds list does nothing; navigation needs at least one round.
                if (vm.rounds.value.isNullOrEmpty()) {
                    return
                }
                vm.navigateEvent.f(Unit)
            }

            8 -> {
                vm.onNumberKey("2")
            }

            9 -> {
                vm.onNumberKey("4")
            }

            10 -> {
                // A new empty list replaces rounds instead of clearing the old one, and
                // updateSubmitState runs after the swap.
                vm.rounds.f(arrayListOf())
                vm.updateSubmitState()
            }

            11 -> {
                vm.onNumberKey("7")
            }

            12 -> {
                vm.onNumberKey("9")
            }

            13 -> {
                // The event object must be an Int here or the cast throws ClassCastException; the
                // index is stored in selectedCount and picks the number length from numberTypes.
                val index = it as Int
                vm.selectedCount.f(index)
                vm.numberTypes.value?.let { list ->
                    val newLength = list[index]
                    // A null entry leaves numberLength unchanged, but numberInput is still cleared
                    // below, so the old number is dropped on every length change.
                    if (newLength != null) {
                        vm.numberLength.f(newLength)
                    }
                }
                vm.numberInput.f("")
                vm.numberSet.f(NumberSetModel(vm.numberInput.value, vm.numberLength.value))
                vm.updateButtonStates()
            }

            14 -> {
                val index = it as Int
                vm.selectRound(index)
            }

            15 -> {
                // The event object itself is the message resource id.
                vm.messageResEvent.f(it as Int)
            }

            16 -> {
                // Branches 16, 17, 19, 21 and 22 share one pattern: choose the bet type, show the
                // slip, then call clearEditState.
                vm.selectionType.f(BetChoice.A5)
                vm.betSlipVisible.f(true)
                vm.clearEditState()
            }

            17 -> {
                vm.selectionType.f(BetChoice.ABC)
                vm.betSlipVisible.f(true)
                vm.clearEditState()
            }

            18 -> {
                // Each of the three states is recomputed by resolveButtonState from its current
                // value; only boxState passes true.
                vm.rvState.f(CyraDexViewModel2.resolveButtonState(vm.rvState.value, false))
                vm.boxState.f(CyraDexViewModel2.resolveButtonState(vm.boxState.value, true))
                vm.iboxState.f(CyraDexViewModel2.resolveButtonState(vm.iboxState.value, false))
            }

            19 -> {
                vm.selectionType.f(BetChoice.BIG)
                vm.betSlipVisible.f(true)
                vm.clearEditState()
            }

            20 -> {
                // The loading state is set before the wallet request; success goes to
                // CallbackHandler with case 13 and failure to CyraDexErrorHandler with case 1.
                vm.viewState.f(ViewState.DISPLAY_LOADING)
                vm.request(WalletRepository.walletRequest(), { CallbackHandler(vm, 13)(it) }, CyraDexErrorHandler(vm, 1))
            }

            21 -> {
                vm.selectionType.f(BetChoice.A2)
                vm.betSlipVisible.f(true)
                vm.clearEditState()
            }

            22 -> {
                vm.selectionType.f(BetChoice.A4)
                vm.betSlipVisible.f(true)
                vm.clearEditState()
            }

            23 -> {
                val index = it as Int
                // categoryIndex also picks the draw date at the same position in
                // masterData.dateList; a null masterData, list or entry leaves drawDate unchanged,
                // and loadProviders runs in every case.
                vm.categoryIndex.f(index)
                vm.masterData.value?.let { masterData ->
                    masterData.dateList?.let { dateList ->
                        val newDate = dateList[index]
                        if (newDate != null) {
                            vm.drawDate.f(newDate)
                        }
                    }
                }
                vm.loadProviders()
            }

            24 -> {
                val index = it as Int
                vm.providerList.value?.let { providers ->
                    val provider = providers[index]
                    // A null provider keeps the previous selection, but updatePoolSelection and
                    // loadNumberTypes still run with whatever selectedProvider holds.
                    if (provider != null) {
                        vm.selectedProvider.f(provider)
                    }
                }
                vm.updatePoolSelection()
                vm.loadNumberTypes()
            }

            25 -> {
                vm.loadBetData(false)
            }

            else -> {
                // Any caseIndex not listed above behaves like 25 and calls loadBetData(false).
                vm.loadBetData(false)
            }
        }
    }
}
