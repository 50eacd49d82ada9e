/*
 * Routes items the same way DialogConsumer does, but every kind posts a SwitchRunnable whose first
 * argument depends on the kind: 11 for String text, 13 for a nullable DialogMessageModel and 12
 * for a nullable Int.
 */
package app.ui4

import app.dispatch.SwitchRunnable
import com.evneren.gdlottos.base.DialogMessageModel

// Hands the view model's messages, dialog models and resource ids of a
// BaseScreenFragment over to the UI thread.
class MessageConsumer(private val owner: BaseScreenFragment<*>, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val text = t as String
                // Empty strings are skipped here, while the other two kinds post even a null
                // payload.
                if (text.isNotEmpty() && !owner.requireActivity().isFinishing) {
                    owner.requireActivity().runOnUiThread(SwitchRunnable(11, owner, text))
                }
            }
            1 -> {
                val payload = t as DialogMessageModel?
                if (!owner.requireActivity().isFinishing) {
                    owner.requireActivity().runOnUiThread(SwitchRunnable(13, owner, payload))
                }
            }
            else -> {
                // A non-Int item fails this cast with ClassCastException before the finishing
                // check runs.
                val text = t as Int?
                if (!owner.requireActivity().isFinishing) {
                    owner.requireActivity().runOnUiThread(SwitchRunnable(12, owner, text))
                }
            }
        }
    }
}
