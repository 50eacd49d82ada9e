/*
 * Applies values from two RxJava streams to the history screen's ViewPager. Kind 0 takes action
 * events that lock or unlock swiping, and any other kind takes a page index to show.
 */
package app.deposit

import app.ui.binding.ActivityHistoryBinding
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity
import io.reactivex.rxjava3.functions.Consumer
class HistoryEventHandler(
    val activity: HistoryActivity,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        val binding: ActivityHistoryBinding = activity.binding
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") run {
                // Action ordinal 5 unlocks swiping between pages, ordinal 6 locks it
                when ((value as ActionEvent).action.ordinal) {
                    5 -> binding.viewPager.isUserInputEnabled = true
                    6 -> binding.viewPager.isUserInputEnabled = false
                    else -> Unit
                }
            }
            else -> @Suppress("UNCHECKED_CAST") run {
                val position = value as Int
                // Any kind other than 0 lands here, so the value must be an Int page index; the
                // pager then moves to that page.
                binding.viewPager.currentItem = position
            }
        }
    }
}
