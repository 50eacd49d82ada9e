/*
 * Shows a string resource to the user from a Runnable that can be posted to the UI thread. Type 0
 * shows the text as a toast through the activity; any other type opens the common dialog with only
 * a positive button label.
 */
package app.ui4

import app.util.UiUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel

class MessageRunnable2(
    private val activity: BaseActivity,
    private val messageRes: Int,
    private val type: Int
) : Runnable {

    override fun run() {
        val resourceId = messageRes

        when (type) {
            0 -> {
                // getString throws Resources.NotFoundException if messageRes is not a valid string
                // resource id.
                activity.showToast(activity.getString(resourceId))
            }

            else -> {
                UiUtil.showCommonDialog(
                    activity.supportFragmentManager,
                    CommonDialogModel(
                        "",
                        activity.getString(resourceId),
                        activity.getString(R.string.dialog_positive_button),
                        "",
                        null,
                        true
                    ),
                    null
                )
            }
        }
    }
}
