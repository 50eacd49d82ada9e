/*
 * A click callback whose branch is picked by askForConfirmation. With 0 it casts the screen to
 * CommonDialogFragment, calls its controller's onPositiveClick and dismisses it; with any other
 * value it emits flags 2 if Play services are available, or otherwise calls f on refreshSignal.
 */
package app.ui4

import android.view.View
import app.util.f

class ViewClickHandler2(@JvmField val screen: BaseScreenFragment<*>, @JvmField val askForConfirmation: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (askForConfirmation) {
            0 -> {
                val thisFragment = screen as CommonDialogFragment
                thisFragment.controller?.onPositiveClick()
                thisFragment.dismissAllowingStateLoss()
            }
            else -> if (screen.playServicesAvailable) {
                BaseScreenFragment.emitWithFlags(screen, 2)
            } else {
                screen.refreshSignal.f(Unit)
            }
        }
    }
}
