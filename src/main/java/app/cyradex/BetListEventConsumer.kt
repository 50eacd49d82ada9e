/*
 * Handles the second set of BetTwoViewModel actions, chosen by viewId: resetting every bet slot,
 * advancing the selection, reloading, storing a confirmation, and feeding text or numbers into the
 * input.
 */
package app.cyradex

import io.reactivex.rxjava3.functions.Consumer

class BetListEventConsumer(
    private val viewModel: BetTwoViewModel,
    private val viewId: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {  when (viewId) {
        0 -> {
     // betList must already hold a value, or the !! throws. For a three-item list the slots become
     // "D", "#" and "".
     for ((index, _) in viewModel.betList.value!!.withIndex()) {
                // The selection is cleared and the buttons disabled on every pass, so the end
                // state is the same as one call.
                viewModel.selectIndex(-1)

                when (index) {
                    0 -> {
                        viewModel.setBetAt("D", 0, true)
                    }
                    1 -> {
                        viewModel.setBetAt("#", 1, true)
                    }
                    else -> {
                        viewModel.setBetAt("", index, true)
                    }
                }

                viewModel.updateButtons(false)
            }
        }
        1 -> {
            viewModel.advanceSelection()
        }
        2 -> {
            viewModel.loadData(false)
        }
        3 -> {
            // t must be a Boolean. When it is true, index 1 is also selected before the buttons
            // are turned back on.
            viewModel.isConfirmed.onNext(t as Boolean)
            if (t) {
                viewModel.selectIndex(1)
            }
            viewModel.updateButtons(true)

        }
        4 -> {
            viewModel.inputText.onNext(t as String)
        }
        5 -> {
            viewModel.inputNumber(t as String)
        }
        else-> {
            // Any other viewId treats t as an Int index and clears the input before it enables the
            // buttons.
            viewModel.selectIndex(t as Int)
            viewModel.inputNumber("")
            viewModel.updateButtons(true)
        }
    }
    }
}
