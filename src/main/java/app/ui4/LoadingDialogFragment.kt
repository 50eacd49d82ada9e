/*
 * A loading dialog that cannot be cancelled by the user. onCreateView prepares the window and
 * inflates the loading layout, onResume sets the width through ValidationHelper, and onViewCreated
 * turns off cancelling.
 */
package app.ui4

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.util.ValidationHelper
import com.evneren.gdlottos.R

class LoadingDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window changes come before inflation; the safe calls skip them when there is no
        // dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.requestFeature(1)
        val rootView = inflater.inflate(R.layout.loading_dialog_layout, container, false)
            ?: throw NullPointerException("rootView")
        return rootView as ConstraintLayout
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the width is applied again each time the dialog returns to
        // the foreground.
        ValidationHelper.setDialogWidthPercent(this, 70)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer dismiss it, so code such as
        // BaseBindingFragment.showState has to dismiss it.
        isCancelable = false
    }
}
