/*
 * Writes stream values into the bet form: kind 0 sets the title text, kind 1 the toggle switch,
 * and any other kind the amount input. Each branch casts arg, so a value of the wrong type throws
 * ClassCastException.
 */
package app.bet.listener

import io.reactivex.rxjava3.functions.Consumer
import app.ui.binding.BetFormBinding

// region BetThree Activity
class BetThreeTextConsumer(
    val binding: BetFormBinding,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                val text = arg as String
                (binding.titleText).text = text
            }

            1 -> {
                val checked = arg as Boolean
                binding.toggleSwitch.isChecked = checked
            }

            else -> {
                val text = arg as String
                (binding.amountInput).setText(text)
                val amountInput = (binding.amountInput)
                // Moves the cursor after the last character, so for "150" the selection lands at 3
                // and typing goes on at the end.
                amountInput.setSelection(amountInput.length())
            }
        }

    }
}
