package common

import app.ui.binding.BetTwoFormBinding
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.bet.model.BetTwoSelectedIndexModel
import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity
import io.reactivex.rxjava3.functions.Consumer

/** Bet two's row marker (kind 7): the selected row is drawn in the accent colour and takes the focus. */
class BindingActivityAction(val kind: Int, val binding: BetTwoFormBinding, val activity: BetTwoActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val model = t as BetTwoSelectedIndexModel
        for (row in 0 until binding.detailRow.childCount) {
            activity.highlightRow(row, if (row == model.selectedIndex) R.color.bet_highlight else R.color.bet_amount_empty)
        }
        model.selectedIndex?.takeIf { it >= 0 }?.let { binding.detailRow.getChildAt(it)?.findViewById<android.view.View>(R.id.inputTextView)?.requestFocus() }
    }
}
