/*
 * Applies stream values to the bet form: kind 0 writes a String into the hint text, and any other
 * kind turns a Boolean into the number keyboard's visibility through UiUtil.toVisibility.
 */
package app.bet.listener

import io.reactivex.rxjava3.functions.Consumer
import app.ui.binding.BetFormBinding
import app.util.UiUtil

class BetThreeVisibilityConsumer(
    val binding: BetFormBinding,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                val message = arg as String
                (binding.hintText).text = message
            }

            else -> {
                val isVisible = arg as Boolean
                binding.numberKeyboard.visibility = UiUtil.toVisibility(isVisible)
            }
        }

    }
}
