package app.ui4

import android.widget.Toast
import app.util.UiUtil
import com.evneren.gdlottos.base.CommonDialogModel

/**
 * Shows a message of a BaseBottomSheetFragment: kind 0 as a short toast (BaseBottomSheetFragment.
 * showMessage), any other kind as a common dialog with the OK label.
 */
class AuthRunnable(private val owner: BaseBottomSheetFragment<*>, private val message: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Toast.makeText(owner.requireActivity(), message, Toast.LENGTH_SHORT).show()
            else -> UiUtil.showCommonDialog(
                owner.childFragmentManager,
                CommonDialogModel("", message, owner.getString(2131820998), "", null, true),
                null,
            )
        }
    }
}
