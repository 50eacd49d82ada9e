package app.ui4

import android.view.View
import app.util.f

// Click handlers of a BaseScreenFragment. The second kind lets a
// CallbackDialogFragment notify its callback and dismiss itself.
class ClickHandler(private val owner: BaseScreenFragment<*>, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // Without Play services, closeSignal is emitted instead of fetching remote config.
                if (owner.playServicesAvailable) {
                    BaseScreenFragment.emitWithFlags(owner, 1)
                } else {
                    owner.closeSignal.f(Unit)
                }
            }
            else -> {
                // Any kind other than 0 needs a CallbackDialogFragment owner, or this cast throws.
                val dialog = owner as CommonDialogFragment
                dialog.controller?.onNegativeClick()
                dialog.dismiss()
            }
        }
    }
}
