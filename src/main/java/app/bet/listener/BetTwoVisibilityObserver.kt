/*
 * Consumer that, by kind, switches the pool adapter to the second filter alone, shows or hides the
 * provider keyboard or bet card, sets the amount text, or syncs the switch with provider
 * selection.
 */
package app.bet.listener

import app.ui.binding.BetTwoFormBinding
import app.util.UiUtil
import io.reactivex.rxjava3.functions.Consumer
class BetTwoVisibilityObserver(private val binding: BetTwoFormBinding, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> { t as Unit; binding.providerKeyboard.poolAdapter.let { adapter -> adapter.isAllEnabled.onNext(false); adapter.isSecondFilterEnabled.onNext(true); adapter.isFirstFilterEnabled.onNext(false); adapter.notifyDataSetChanged() } }
            1 -> binding.providerKeyboard.setVisibility(UiUtil.visibilityOf(t as Boolean))
            2 -> binding.amountText.setText(t as String)
            // The switch and the provider keyboard's select-all always get the same value.
            3 -> { t as Boolean; binding.toggleSwitch.setChecked(t); binding.providerKeyboard.setAllSelected(t) }
            else -> binding.betCard.setVisibility(UiUtil.visibilityOf(t as Boolean))
        }
    }
}
