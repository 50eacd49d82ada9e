/*
 * Routes UI actions and RxJava events to updates of a shared CyraDexViewModel2, for a bet slip
 * made of numbered rounds. BetEventHandler is built with one actionId, and accept picks a branch
 * by that id. Most branches read viewModel fields with k() and pass new values to f(). The
 * branches cover validating and saving a round, moving between the bet-slip input fields, digit
 * and backspace keys, pool and round lists, spinner data, and rebet imports. Edits to rounds are
 * followed by updateSubmitState so that submit-related state follows the list.
 */
package app.cyradex

import app.util.f
import app.util.k
import android.os.Build
import android.os.Parcelable
import app.callback.CallbackHandler
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.base.SpinnerModelListData
import com.evneren.gdlottos.base.SpinnerOutputModel
import com.evneren.gdlottos.base.SpinnerProviderModel
import com.evneren.gdlottos.base.SpinnerProviderModelListData
import com.evneren.gdlottos.common.model.Num
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.module.home.model.NumberSetModel
import com.evneren.gdlottos.server.response.AData
import com.evneren.gdlottos.server.response.BetType
import com.evneren.gdlottos.server.response.ReBetCover
import com.evneren.gdlottos.server.response.RoundData
import app.enums.BetChoice
import app.enums.SelectionState
import app.model.SpinnerType
import app.ui4.ViewState

/**
 * One instance serves one actionId, so the same viewModel gets a separate handler for each control
 * or stream it listens to.
 */
class BetEventHandler(val viewModel: CyraDexViewModel2, val actionId: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    /**
     * The type of the argument depends on actionId: ActionEvent for 25, Int for 14, 13 and 2, and
     * ReBetCover for 5. The other branches ignore it. A mismatched argument fails the cast with
     * ClassCastException.
     */
    override fun accept(it: Any) {
        when (actionId) {
            25 -> {
                val event = it as ActionEvent
                val action = event.action
                val intent = event.intent
                // dispatch on the ordinal of the action type
                when (action.ordinal) {
                    // Ordinal 4 reads a SpinnerOutputModel from the "OBJECT" extra and does
                    // nothing when the intent is null.
                    4 -> if (intent != null) {
                        // From API 33 the typed getParcelableExtra overload is used. Older
                        // releases fall back to the untyped call plus a safe cast, which yields
                        // null when the extra is missing or is another Parcelable.
                        val output = if (Build.VERSION.SDK_INT >= 33) {
                            intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                        } else {
                            intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                        }
                        output?.apply {
                            // Only COUNTRY_CODE and BET_ONE_DATE selections react. Every other
                            // dropdown type is ignored.
                            when (dropDownType) {
                                SpinnerType.COUNTRY_CODE -> {
                                    // provider selected
                                    viewModel.providerList.k()?.get(positionSelected)
                                        ?.let { viewModel.selectedProvider.f(it) }
                                    viewModel.updatePoolSelection()
                                    viewModel.loadNumberTypes()
                                }
                                SpinnerType.BET_ONE_DATE -> {
                                    // date selected
                                    viewModel.categoryIndex.f(positionSelected)
                                    viewModel.masterData.k()?.dateList?.get(positionSelected)
                                        ?.let { viewModel.drawDate.f(it) }
                                    viewModel.loadProviders()
                                }
                                else -> {}
                            }
                        }
                    }
                    10 -> viewModel.closeEvent.f(Unit)
                    26 -> {
                        // The loading state is set before the balance request, so it is visible
                        // while the request is in flight.
                        viewModel.viewState.f(ViewState.DISPLAY_LOADING)

                        // The fetchBalance result goes to CallbackHandler(viewModel, 13), and
                        // failures go to CyraDexErrorHandler(viewModel, 1).
                        viewModel.request(
                            viewModel.walletRepository.fetchBalance(),
                            { CallbackHandler(viewModel, 13)(it) },
                            CyraDexErrorHandler(viewModel, 1)
                        )
                    }
                    13 -> if (intent != null) {
                        // The "INT" extra defaults to 0, so an event without it removes the first
                        // round. An index outside the list makes removeAt throw
                        // IndexOutOfBoundsException.
                        val idx = intent.getIntExtra("INT", 0)
                        val list = viewModel.rounds.k()
                        if (list != null) {
                            // The list from rounds.k() is changed in place and then handed back to
                            // rounds.f, so the removal is not a copy.
                            list.removeAt(idx)
                            viewModel.rounds.f(list)
                            viewModel.updateSubmitState()
                        }
                        // updateBalance runs even when there is no rounds list.
                        viewModel.updateBalance()
                    }
                    14 -> if (intent != null) {
                        viewModel.selectRound(intent.getIntExtra("INT", 0))
                    }
                }
            }
            0 -> { viewModel.closeEvent.f(Unit) }
            7 -> {
                // poolList entries may be null, and only entries whose isSelected is true count.
                val selectedPools = viewModel.poolList.k()?.filter { it?.isSelected == true }
                if (selectedPools.isNullOrEmpty()) {
                    viewModel.errorMessageId.f(R.string.cyraDexNoPoolSelectedMessage)
                    return
                }
                val entered = viewModel.numberInput.k()
                // When numberLength is null the minimum is 0, so only emptiness is checked. With
                // numberLength 4, "123" is rejected and the number field is focused again.
                if (entered.isNullOrEmpty() || entered.length < (viewModel.numberLength.k() ?: 0)) {
                    viewModel.errorMessageId.f(R.string.cyraDexNumberLengthMessage)
                    viewModel.selectionType.f(BetChoice.NUMBER_SET)
                    return
                }

                val bigInput = viewModel.bigInput.k()
                val smallInput = viewModel.smallInput.k()
                // All seven A-type inputs, including a6 and abc, are read so that any one of them
                // alone counts as an amount.
                val aDataList = listOf(
                    viewModel.a1Input,
                    viewModel.a2Input,
                    viewModel.a3Input,
                    viewModel.a4Input,
                    viewModel.a5Input,
                    viewModel.a6Input,
                    viewModel.abcInput
                ).map { field -> field.k() }

                // Any non-empty string passes here, "0" included. The totalAmount check below is a
                // separate gate.
                val hasMainInput = !bigInput.isNullOrEmpty() || !smallInput.isNullOrEmpty()
                val hasAInput = aDataList.any { !it.isNullOrEmpty() }
                if (!hasMainInput && !hasAInput) {
                    viewModel.errorMessageId.f(R.string.cyraDexNoAmountMessage)
                    viewModel.selectionType.f(BetChoice.BIG)
                    return
                }

                val total = viewModel.totalAmount()
                if (total <= 0.0) {
                    viewModel.errorMessageId.f(R.string.cyraDexNoAmountMessage)
                    return
                }

                val updated = viewModel.rounds.k()
                if (updated != null) {
                    // A null selectedIndex returns early and skips the reset below. Otherwise the
                    // value must be a valid position in rounds.
                    val idx = viewModel.selectedIndex.k() ?: return
                    // The inputs are read again from the viewModel, not taken from the locals
                    // above. Each of rv, box and ibox becomes true only when its state is
                    // SELECTED.
                    updated[idx] = RoundData(
                        viewModel.numberInput.k(),
                        viewModel.rvState.k() == SelectionState.SELECTED,
                        viewModel.boxState.k() == SelectionState.SELECTED,
                        viewModel.iboxState.k() == SelectionState.SELECTED,
                        BetType(
                            viewModel.bigInput.k(),
                            viewModel.smallInput.k(),
                            AData(
                                viewModel.a1Input.k(),
                                viewModel.a2Input.k(),
                                viewModel.a3Input.k(),
                                viewModel.a4Input.k(),
                                viewModel.a5Input.k(),
                                viewModel.a6Input.k(),
                                viewModel.abcInput.k()
                            )
                        ),
                        Num(total),
                        null
                    )
                    viewModel.rounds.f(updated)
                    viewModel.updateSubmitState()
                }
                // After a save, or when rounds is null, the inputs are reset and selectedIndex
                // becomes -1, so no round is marked for editing.
                viewModel.resetBetState()
                viewModel.selectedIndex.f(-1)
            }
            15 -> { viewModel.submitEvent.f(Unit) }
            14 -> {
                val idx = it as Int
                // The a block of the round's betType at the given index is sent through
                // aDataEvent. A null at any step sends nothing.
                viewModel.rounds.k()?.get(idx)?.betType?.a?.let { voucher ->
                    viewModel.aDataEvent.f(voucher)
                }
            }
        4 -> {
            // Each call moves focus one step: NUMBER_SET, BIG, SMALL, A1 through A5. A5, and any
            // other choice including A6, ABC and NONE, ends at NONE with the bet slip hidden.
            when (viewModel.selectionType.k()) {
                BetChoice.NUMBER_SET -> {
                    viewModel.selectionType.f(BetChoice.BIG)
                }
                BetChoice.BIG -> {
                    viewModel.selectionType.f(BetChoice.SMALL)
                }
                BetChoice.SMALL -> {
                    viewModel.selectionType.f(BetChoice.A1)
                }
                BetChoice.A1 -> {
                    viewModel.selectionType.f(BetChoice.A2)
                }
                BetChoice.A2 -> {
                    viewModel.selectionType.f(BetChoice.A3)
                }
                BetChoice.A3 -> {
                    viewModel.selectionType.f(BetChoice.A4)
                }
                BetChoice.A4 -> {
                    viewModel.selectionType.f(BetChoice.A5)
                }
                BetChoice.A5 -> {
                    viewModel.selectionType.f(BetChoice.NONE)
                    viewModel.betSlipVisible.f(false)
                }
                else -> {
                    viewModel.selectionType.f(BetChoice.NONE)
                    viewModel.betSlipVisible.f(false)
                }
            }
        }
24 -> {
    val spinnerList = ArrayList<SpinnerProviderModelListData>()
    // Each provider is asked for its pools, and providers with no pools are left out of the
    // spinner. Each kept pool list is copied into a new ArrayList.
    val poolsByCountry = viewModel.providerList.k() ?: ArrayList()

    for (country in poolsByCountry) {
        val pools = viewModel.getPoolsForProvider(country)
        if (pools.isNotEmpty()) {
            spinnerList.add(SpinnerProviderModelListData(ArrayList(pools)))
        }
    }

    viewModel.providerSpinnerEvent.f(SpinnerProviderModel(8, spinnerList))
}

            23 ->  {
                val list = ArrayList<SpinnerModelListData?>()
                (viewModel.masterData.k()?.dateList ?: ArrayList()).forEach {
                    list.add(
                        SpinnerModelListData(it)
                    )
                }
                viewModel.firstSpinnerEvent.f(SpinnerModel(R.string.midnight_draw, SpinnerType.BET_ONE_DATE, list))
            }
            // Each of these keys appends a fixed digit through onNumberKey. This one appends "0".
            3 -> { viewModel.onNumberKey("0"); Unit }
            12 -> { viewModel.onNumberKey("8"); Unit }
            11 -> { viewModel.onNumberKey("6"); Unit }
            6 -> {
                // Backspace drops the last character of whichever field selectionType points at,
                // so "1234" becomes "123". An empty field is left as it is. Only NUMBER_SET also
                // rebuilds numberSet and calls updateButtonStates.
                if (viewModel.selectionType.k() != BetChoice.NONE) {
                    when (viewModel.selectionType.k()) {
                        BetChoice.NUMBER_SET -> {
                            val value = viewModel.numberInput.k()
                            if (!value.isNullOrEmpty()) {
                                viewModel.numberInput.f(value.dropLast(1))
                                viewModel.numberSet.f(NumberSetModel(viewModel.numberInput.k(), viewModel.numberLength.k()))
                                viewModel.updateButtonStates()
                            }
                        }
                        BetChoice.BIG -> {
                            val value = viewModel.bigInput.k()
                            if (!value.isNullOrEmpty()) {
                                viewModel.bigInput.f(value.dropLast(1))
                            }
                        }
                        BetChoice.SMALL -> {
                            val value = viewModel.smallInput.k()
                            if (!value.isNullOrEmpty()) {
                                viewModel.smallInput.f(value.dropLast(1))
                            }
                        }
                        BetChoice.A1 -> {
                            val value = viewModel.a1Input.k()
                            if (!value.isNullOrEmpty()) {
                                viewModel.a1Input.f(value.dropLast(1))
                            }
                        }
                        BetChoice.A2 -> {
                            val value = viewModel.a2Input.k()
                            if (!value.isNullOrEmpty()) {
                                viewModel.a2Input.f(value.dropLast(1))
                            }
                        }
                        BetChoice.A3 -> {
                            val value = viewModel.a3Input.k()
                            if (!value.isNullOrEmpty()) {
                                viewModel.a3Input.f(value.dropLast(1))
                            }
                        }
                        BetChoice.A4 -> {
                            val value = viewModel.a4Input.k()
                            if (!value.isNullOrEmpty()) {
                                viewModel.a4Input.f(value.dropLast(1))
                            }
                        }
                        BetChoice.A5 -> {
                            val value = viewModel.a5Input.k()
                            if (!value.isNullOrEmpty()) {
                                viewModel.a5Input.f(value.dropLast(1))
                            }
                        }
                        BetChoice.A6 -> {
                            val value = viewModel.a6Input.k()
                            if (!value.isNullOrEmpty()) {
                                viewModel.a6Input.f(value.dropLast(1))
                            }
                        }
                        BetChoice.ABC -> {
                            val value = viewModel.abcInput.k()
                            if (!value.isNullOrEmpty()) {
                                viewModel.abcInput.f(value.dropLast(1))
                            }
                        }
                        else -> {}
                    }
                }
                Unit
            }
            // Each of these branches focuses one input field, shows the bet slip, then calls
            // clearEditState.
            20 -> { viewModel.selectionType.f(BetChoice.SMALL); viewModel.betSlipVisible.f(true); viewModel.clearEditState() }
            21 -> { viewModel.selectionType.f(BetChoice.A1); viewModel.betSlipVisible.f(true); viewModel.clearEditState() }
            17 -> { viewModel.selectionType.f(BetChoice.A6); viewModel.betSlipVisible.f(true); viewModel.clearEditState() }
            22 -> { viewModel.selectionType.f(BetChoice.A3); viewModel.betSlipVisible.f(true); viewModel.clearEditState() }
            // This passes true for rv and false for box and ibox; the next branch passes true for
            // ibox only. Neither passes true for box.
            18 -> { viewModel.rvState.f(CyraDexViewModel2.resolveButtonState(viewModel.rvState.k(), true)); viewModel.boxState.f(CyraDexViewModel2.resolveButtonState(viewModel.boxState.k(), false)); viewModel.iboxState.f(CyraDexViewModel2.resolveButtonState(viewModel.iboxState.k(), false)) }
            19 -> { viewModel.rvState.f(CyraDexViewModel2.resolveButtonState(viewModel.rvState.k(), false)); viewModel.boxState.f(CyraDexViewModel2.resolveButtonState(viewModel.boxState.k(), false)); viewModel.iboxState.f(CyraDexViewModel2.resolveButtonState(viewModel.iboxState.k(), true)) }
            // The number field opens only once numberLength is known.
            16 -> { if (viewModel.numberLength.k() != null) { viewModel.selectionType.f(BetChoice.NUMBER_SET); viewModel.betSlipVisible.f(true) } }
            8 -> { viewModel.onNumberKey("1"); Unit }
            9 -> { viewModel.onNumberKey("3"); Unit }
            10 -> { viewModel.onNumberKey("5"); Unit }
            26 -> viewModel.loadBetData(false)
            // The how-to icon opens the tutorial as the first load does, with its transition.
            27 -> viewModel.enableEvent.f(false)
            5 -> {
                val source = it as ReBetCover
                // With no rounds list the import is dropped entirely. Otherwise the imported
                // rounds are appended after the existing ones.
                val updated = viewModel.rounds.k() ?: return
                source.roundData?.forEach {
                    var times = 0.0
                    val selected = it?.betType
                    times += selected?.big?.takeIf { value -> value.isNotEmpty() }?.toDouble() ?: 0.0
                    times += selected?.small?.takeIf { value -> value.isNotEmpty() }?.toDouble() ?: 0.0
                    times += selected?.a?.a1?.takeIf { value -> value.isNotEmpty() }?.toDouble() ?: 0.0
                    times += selected?.a?.a2?.takeIf { value -> value.isNotEmpty() }?.toDouble() ?: 0.0
                    times += selected?.a?.a3?.takeIf { value -> value.isNotEmpty() }?.toDouble() ?: 0.0
                    times += selected?.a?.a4?.takeIf { value -> value.isNotEmpty() }?.toDouble() ?: 0.0
                    times += selected?.a?.a5?.takeIf { value -> value.isNotEmpty() }?.toDouble() ?: 0.0
                    times += selected?.a?.a6?.takeIf { value -> value.isNotEmpty() }?.toDouble() ?: 0.0
                    times += selected?.a?.abc?.takeIf { value -> value.isNotEmpty() }?.toDouble() ?: 0.0
                    if (it?.rv == true) times *= 2 else if (it?.box == true) times *= viewModel.countPermutations(it.number.orEmpty())
                    updated.add(RoundData(it?.number, it?.rv, it?.box, it?.ibox, it?.betType, Num(times), null))
                }
                viewModel.rounds.f(updated)
                viewModel.updateSubmitState()
            }
            13 -> {
                val idx = it as Int
                // This toggles isSelected on the pool at idx, then reports that index through
                // changedPoolIndex so the single row can be refreshed, and recalculates the
                // balance.
                viewModel.poolList.k()?.get(idx)?.apply { isSelected = !isSelected }
                viewModel.changedPoolIndex.f(idx)
                viewModel.updateBalance()
            }
            1 -> {
                val rounds = viewModel.rounds.k()
                // Navigation happens only when at least one round exists.
                if (!rounds.isNullOrEmpty()) {
                    viewModel.navigateEvent.f(Unit)
                }
            }
            2 -> {
                // This behaves like the ActionEvent removal branch, but takes the index from the
                // argument instead of an intent extra.
                val idx = it as Int
                val list = viewModel.rounds.k()
                if (list != null) {
                    list.removeAt(idx)
                    viewModel.rounds.f(list)
                    viewModel.updateSubmitState()
                }
                viewModel.updateBalance()
            }
            else -> viewModel.viewState.f(ViewState.DEFAULT)
        }
    }
}
