package app.ui4

import app.dispatch.MultiRunnable
import app.dispatch.SwitchRunnable
import com.evneren.gdlottos.base.DialogMessageModel

/**
 * Hands the messages, dialog models and resource ids of a BaseBottomSheetFragment's view model to
 * the UI thread (the bottom sheet's counterpart of MessageConsumer). kind 0 takes a String shown
 * as a toast, 1 a DialogMessageModel shown as a dialog, anything else an Int string id shown as a
 * toast.
 */
class FragmentMessageConsumer(private val owner: BaseBottomSheetFragment<*>, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val activity = owner.activity ?: return
        if (activity.isFinishing) return
        when (kind) {
            0 -> owner.showMessage(t as String)
            1 -> activity.runOnUiThread(SwitchRunnable(10, owner, t as DialogMessageModel))
            else -> activity.runOnUiThread(MultiRunnable(15, owner, t as Int))
        }
    }
}
