/*
 * Kind 0 opens a common dialog in the child fragment manager with the message, the OK string as
 * its button label and no callback; kind 1 hands the message to showSnackbarMessage; any other
 * kind shows a short toast.
 */
package app.ui4

import android.widget.Toast
import app.util.UiUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel

// Shows a message as a common dialog, through the fragment itself, or as a toast.
class MessageRunnable(private val owner: BaseBindingFragment<*>, private val message: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                UiUtil.showCommonDialog(
                    owner.childFragmentManager,
                    CommonDialogModel("", message, owner.getString(R.string.OK), "", null, true),
                    null,
                )
            }
            1 -> {
                owner.showSnackbarMessage(message)
            }
            else -> {
                // Uses the activity as context, so it throws if the fragment is detached when the
                // runnable runs.
                Toast.makeText(owner.requireActivity(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
