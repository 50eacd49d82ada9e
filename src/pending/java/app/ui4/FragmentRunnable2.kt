/*
 * Toggles the activity's loading dialog, using the activity's loadingDialog field as the only
 * handle to it. Type 0 calls e() on any stored dialog, clears the field, passes the overlay layout
 * to UiUtil.setInvisibleOrGone and turns keep-screen-on on. Any other type shows a new
 * LoadingDialogFragment unless the stored one is still added, then turns keep-screen-on off.
 */
package app.ui4

import app.util.UiUtil

class FragmentRunnable2(
    private val activity: BaseActivity,
    private val type: Int
) : Runnable {

    override fun run() {
        val currentActivity = activity

        when (type) {
            0 -> {
                currentActivity.loadingDialog?.let { dialog ->
                    dialog.e()
                    // Clearing the field makes the next show create a fresh fragment instead of
                    // reusing this one.
                    currentActivity.loadingDialog = null
                }
                currentActivity.overlayLayout?.let {
                    UiUtil.setInvisibleOrGone(it, false)
                }
                currentActivity.setKeepScreenOn(true)
            }

            else -> {
                val existing = currentActivity.loadingDialog
                // A stored dialog that is not added is replaced, so duplicate shows are avoided
                // only while isAdded is true.
                if (existing == null || !existing.isAdded) {
                    val dialog = LoadingDialogFragment()
                    currentActivity.loadingDialog = dialog
                    UiUtil.showFragment(dialog, currentActivity.supportFragmentManager)
                    currentActivity.setKeepScreenOn(false)
                }
            }
        }
    }
}
