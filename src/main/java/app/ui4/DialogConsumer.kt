/*
 * Casts each item by kind and posts the matching runnable to the activity's UI thread: kind 0
 * expects a String, 1 a nullable DialogMessageModel, and any other kind a nullable Int; an item of
 * the wrong type throws ClassCastException.
 */
package app.ui4

import app.dispatch.MultiRunnable
import app.dispatch.SwitchRunnable
import com.evneren.gdlottos.base.DialogMessageModel

// Hands the view model's messages, dialog models and resource ids of a
// BaseBindingFragment over to the UI thread.
class DialogConsumer(private val owner: BaseBindingFragment<*>, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val text = t as String
                // Empty text is dropped; requireActivity throws if the fragment is detached, and
                // nothing is posted while the activity is finishing.
                if (text.isNotEmpty() && !owner.requireActivity().isFinishing) {
                    owner.requireActivity().runOnUiThread(MessageRunnable(owner, text, 0))
                }
            }
            1 -> {
                val payload = t as DialogMessageModel?
                if (!owner.requireActivity().isFinishing) {
                    owner.requireActivity().runOnUiThread(SwitchRunnable(15, owner, payload))
                }
            }
            else -> {
                val text = t as Int?
                if (!owner.requireActivity().isFinishing) {
                    owner.requireActivity().runOnUiThread(MultiRunnable(17, owner, text))
                }
            }
        }
    }
}
