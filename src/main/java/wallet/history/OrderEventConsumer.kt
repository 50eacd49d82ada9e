/*
 * Routes values emitted on the history screen to one fixed action chosen by delegateEvent when the
 * consumer is built. Each branch casts t to the type it expects, so a value of another type throws
 * ClassCastException.
 */
package wallet.history

import com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
import android.content.Intent
import app.ui.GenericDelegate
import app.util.showDatePicker
import com.evneren.gdlottos.server.response.HistoryData
import io.reactivex.rxjava3.functions.Consumer
import app.util.k
// delegateEvent selects which action handles the emitted value
class OrderEventConsumer(val viewModel: HistoryFragment, val delegateEvent: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (delegateEvent) {
            0 -> {
                // Opens the date picker on the given date, with a GenericDelegate tagged 18 as the
                // callback.
                val date = t as String
                viewModel.packageContext.showDatePicker(date, GenericDelegate(viewModel, 18), false)
            }
            1 -> {
                // Replaces, rather than appends to, the current request's items.
                val list = t as ArrayList<HistoryData>
                viewModel.historyRequestSubject.k()?.replaceItems(list)
            }
            2 -> {
                val selectionMode = t as Boolean
                viewModel.historyRequestSubject.k()?.isSelectionMode = selectionMode
            }
            else -> { // order detail
                // Opens the order detail screen with the item under the "OBJECT" extra.
                val item = t as HistoryData
                viewModel.startActivity(Intent(viewModel.requireContext(), OrderDetailActivity::class.java).apply {
                    putExtra("OBJECT", item)
                })
            }
        }
    }
}
