/*
 * Runs one deferred UI message action: the constructor stores a kind code, a target and an
 * argument, and run picks the action by kind. It casts the target and argument to the types that
 * kind expects, then shows a string resource through the target.
 */
package app.dispatch

import com.evneren.gdlottos.base.CommonDialogModel

import app.ui4.BaseBindingFragment
import app.ui4.BaseBottomSheetFragment
import app.ui4.BaseScreenFragment
import app.util.UiUtil

class MultiRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // Kinds other than 15, 16 and 17 do nothing. A target or argument of the wrong type, or a
        // null argument, makes its cast throw, so each caller must pair the kind with matching
        // objects.
        when (kind) {
            15 -> {
                val fragment = target as BaseBottomSheetFragment<*>
                val intValue = argument as Int
                fragment.showMessage(fragment.getString(intValue))
            }
            16 -> {
                val fragment = target as BaseScreenFragment<*>
                val intValue = argument as Int
                UiUtil.showCommonDialog(
                    fragment.childFragmentManager,
                    CommonDialogModel(
                        "",
                        fragment.getString(intValue),
                        fragment.getString(2131820998),
                        "",
                        null,
                        true
                    ),
                    null
                )
            }
            17 -> {
                val fragment = target as BaseBindingFragment<*>
                val intValue = argument as Int
                fragment.showSnackbarMessage(fragment.getString(intValue))
            }
        }
    }
}
