/*
 * Kind 0 is the handler that ContentRunnable attaches to the retry button. When Play Services is
 * available, each kind calls subscribeWithDefaults with 2 or 1; otherwise it emits Unit on
 * errorSubject or successSubject.
 */
package app.ui4

import android.view.View
import app.util.f

// Click handlers of a BaseBindingFragment's state buttons.
class ViewClickHandler(private val owner: BaseBindingFragment<*>, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                if (owner.playServicesAvailable) {
                    BaseBindingFragment.subscribeWithDefaults(owner, 2)
                } else {
                    owner.errorSubject.f(Unit)
                }
            }
            else -> {
                if (owner.playServicesAvailable) {
                    BaseBindingFragment.subscribeWithDefaults(owner, 1)
                } else {
                    owner.successSubject.f(Unit)
                }
            }
        }
    }

}
