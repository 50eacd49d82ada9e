/*
 * Shows a literal message string from a Runnable. Type 0 opens the common dialog with the text and
 * a positive button label; any other type shows a short toast. The type mapping is the reverse of
 * MessageRunnable2, where 0 means toast.
 */
package app.ui4

import android.widget.Toast
import app.util.UiUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel

class NoticeRunnable(
    private val activity: BaseActivity,
    private val message: String,
    private val type: Int
) : Runnable {

    override fun run() {
        val currentActivity = activity
        val content = message

        when (type) {
            0 -> {
                UiUtil.showCommonDialog(
                    currentActivity.supportFragmentManager,
                    CommonDialogModel(
                        "",
                        content,
                        currentActivity.getString(R.string.dialog_positive_button),
                        "",
                        null,
                        true
                    ),
                    null
                )
            }

            else -> {
                // A toast must be shown from a thread with a Looper, so this runnable is run on
                // the UI thread.
                Toast.makeText(currentActivity, content, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
