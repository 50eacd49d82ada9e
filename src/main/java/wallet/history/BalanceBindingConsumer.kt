/*
 * Pushes a view-model value into the card grid: part 0 casts it to String for labelText, any other
 * part casts it to Boolean and passes it to UiUtil.setVisibleIf for cardC.
 */
package wallet.history

import app.ui.binding.CardGridBinding
import app.util.UiUtil

class BalanceBindingConsumer(
    val binding: CardGridBinding,
    val part: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (part) {
            0 -> binding.labelText.text = value as String
            else -> UiUtil.setVisibleIf(binding.cardC, value as Boolean, false)
        }
    }
}
