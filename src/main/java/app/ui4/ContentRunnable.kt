/*
 * Runs on the UI thread to apply one of two BaseBindingFragment states chosen by kind: 0 shows the
 * empty layout and wires its retry button, and any other value shows the loading dialog.
 */
package app.ui4

import app.util.RxViewUtil

// Shows the state layout with its retry button, or the loading dialog.
class ContentRunnable(private val owner: BaseBindingFragment<*>, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.showState(owner.emptyLayout)
                val retryButton = owner.retryButton
                if (retryButton != null) {
                    // The click subscription goes into the fragment's dispose bag and ends with
                    // it.
                    RxViewUtil.setThrottledClick(
                        retryButton,
                        owner.disposeBag,
                        ViewClickHandler(owner, 0),
                        2,
                    )
                }
                owner.setTouchBlocked(true)
            }
            else -> {
                // A new dialog is created only when none exists or the previous one is no longer
                // added, so repeated loading states do not stack dialogs; showNow adds it
                // synchronously.
                if (owner.loadingDialog == null || !owner.loadingDialog!!.isAdded) {
                    owner.loadingDialog = LoadingDialogFragment()
                    owner.loadingDialog?.showNow(owner.childFragmentManager, LoadingDialogFragment::class.simpleName)
                    owner.setTouchBlocked(false)
                }
            }
        }
    }
}
