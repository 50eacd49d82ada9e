package app.ui3

import android.content.DialogInterface
import android.util.DisplayMetrics
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetShowListener(
	val fragment: WebDialogFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
		val bottomSheet: FrameLayout = (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
		val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
		val layoutParams = bottomSheet.layoutParams
        val metrics: DisplayMetrics = DisplayMetrics()
        // The sheet's own window: the fragment may already be detached when the sheet shows.
        dialog.window!!.windowManager.defaultDisplay.getMetrics(metrics)
        val heightPixels: Int = metrics.heightPixels
        // Sheet height is the given fraction of the screen height
        layoutParams?.height = (heightPixels * fragment.heightRatio).toInt()
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
	}
}
