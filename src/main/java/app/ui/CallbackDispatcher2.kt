package app.ui

import app.cyradex.BetTwoViewModel
import app.util.f
import com.evneren.gdlottos.module.bet.model.BetTwoModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 4: bet two's empty ticket, 50 rows with the draw row "D" and the pool row "#" first; each
 * row is also sent through lastBetModel so its field shows it.
 */
class CallbackDispatcher2(val kind: Int, val first: Any?, val second: Any?) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any) {
        if (kind == 5) {
            // The announcements popup: the chosen page is shown and its number highlighted.
            val fragment = first as app.ui3.AnnouncementTabsFragment
            val binding = second as app.ui.binding.BetItemBinding
            val page = item as Int
            binding.pager.currentItem = page
            fragment.adapterSubject.value?.selectedPosition = page
            return
        }
        val rows = first as ArrayList<BetTwoModel>
        val viewModel = second as BetTwoViewModel
        for (index in 0 until 50) {
            val text = when (index) { 0 -> "D"; 1 -> "#"; else -> "" }
            rows.add(BetTwoModel(index, text))
            viewModel.lastBetModel.f(BetTwoModel(index, text))
        }
    }
}
