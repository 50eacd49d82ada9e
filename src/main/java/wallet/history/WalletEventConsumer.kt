/*
 * Routes values emitted on the wallet history screen to one action fixed by delegateEvent at
 * construction. Each branch casts t to the type it expects. The last branch opens
 * HistoryDetailFragment, passing the model under the same "OBJECT" key that its onCreate reads.
 */
package wallet.history

import android.os.Bundle
import app.listener.TaggedDelegate
import app.util.showDatePicker
import app.util.showFragment
import com.evneren.gdlottos.module.wallet.model.HistoryDetailBottomModel
import com.evneren.gdlottos.server.response.HistoryData
import io.reactivex.rxjava3.functions.Consumer
import app.util.f
import app.util.k
// delegateEvent selects which action handles the emitted value
class WalletEventConsumer(val viewModel: HistoryFragment, val delegateEvent: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (delegateEvent) {
            0 -> {
                val date = t as String
                // Opens the date picker with a TaggedDelegate tagged 17, a different tag from the
                // order consumer's 18.
                viewModel.packageContext.showDatePicker(date, TaggedDelegate(viewModel, 17), false)
            }

            1 -> {
                val list = t as ArrayList<HistoryData>
                // Appends the list to the current request's items instead of replacing them.
                viewModel.historyRequestSubject.k()?.addItems(list)
            }

            2 -> {
                // Only a Unit value passes this cast. Both searchSubject and resetSubject are then
                // given an empty string through f.
                t as Unit
                viewModel.searchSubject.f("")
                viewModel.resetSubject.f("")
            }

            else -> { // history detail
                val item = t as HistoryDetailBottomModel
                // A new sheet is built for each item, with the model placed in its arguments
                // before it is shown in the child fragment manager.
                HistoryDetailFragment().apply {
                    arguments = Bundle().also {
                        it.putParcelable("OBJECT", item)
                    }
                }.also {
                    it.showFragment(viewModel.childFragmentManager)
                }
            }

        }
    }
}
