package app.ui4

import app.dispatch.SwitchRunnable

/**
 * Hands the view states, resource ids and error texts of a BaseBottomSheetFragment's view model to
 * the UI thread (the bottom sheet's counterpart of FragmentEventConsumer). kind 0 takes a
 * ViewState, 1 an Int string id, anything else a String.
 */
class BottomSheetEventConsumer(private val owner: BaseBottomSheetFragment<*>, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        // Nothing is posted once the fragment is detached or its activity is finishing.
        val activity = owner.activity ?: return
        if (activity.isFinishing) return
        when (kind) {
            0 -> when (t as ViewState) {
                // The loading state shows the progress layout; every other state shows the content.
                ViewState.DISPLAY_LOADING -> activity.runOnUiThread(StateRunnable(owner, 1))
                else -> {
                    owner.swipeRefreshLayout?.setRefreshing(false)
                    activity.runOnUiThread(StateRunnable(owner, 0))
                }
            }
            1 -> activity.runOnUiThread(SwitchRunnable(9, owner, t as Int))
            else -> {
                val text = t as String
                if (text.isNotEmpty()) activity.runOnUiThread(AuthRunnable(owner, text, 1))
            }
        }
    }
}
