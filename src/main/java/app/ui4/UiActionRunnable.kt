/*
 * Runs on the UI thread and changes a `BaseScreenFragment`'s state by `step`. Step 0 shows
 * `panelLayout1`, and step 1 shows `panelLayout3` and wires a throttled retry click. Any other
 * step opens a single `LoadingDialogFragment`, and touch blocking is set per branch.
 */
package app.ui4

import app.util.RxViewUtil

class UiActionRunnable(
    val owner: BaseScreenFragment<*>,
    val step: Int
) : Runnable {
    override fun run() {
        when (step) {
            0 -> {
                owner.showStateLayout(owner.panelLayout1)
                owner.setTouchBlocked(false)
            }
            1 -> {
                owner.showStateLayout(owner.panelLayout3)
                // The retry click is throttled and tied to `disposeBag`, so it ends when the
                // fragment is destroyed.
                owner.retryButton?.let { btn ->
                    RxViewUtil.setThrottledClick(btn, owner.disposeBag, ViewClickHandler2(owner, 1))
                }
                owner.setTouchBlocked(true)
            }
            else -> {
                // The `isAdded` check keeps a second loading dialog from stacking; `showNow`
                // commits at once, so the check sees it on the next run.
                val alreadyVisible = owner.childDialog?.isAdded == true
                if (!alreadyVisible) {
                    val dialog = LoadingDialogFragment()
                    owner.childDialog = dialog
                    dialog.showNow(
                        owner.childFragmentManager,
                        LoadingDialogFragment::class.simpleName
                    )
                    owner.setTouchBlocked(false)
                }
            }
        }
    }
}
