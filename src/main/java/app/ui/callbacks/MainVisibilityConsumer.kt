/*
 * Shows or hides ItemListBinding layouts from a Boolean stream: a nonzero kind toggles layoutB
 * with the value, while kind 0 shows layoutF and layoutE and hides layoutD when true, and does the
 * reverse when false.
 */
package app.ui.callbacks

import app.ui.binding.ItemListBinding
import app.util.UiUtil
import com.evneren.gdlottos.module.main.ui.activity.MainActivity

class MainVisibilityConsumer(val binding: ItemListBinding, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        if (kind != 0) {
            val visible = t as Boolean
            MainActivity.DEFAULT_VALUE_L
            UiUtil.setVisibleIf(binding.layoutB, visible, false)
        } else {
            val visible = t as Boolean
            MainActivity.DEFAULT_VALUE_L
            UiUtil.setVisibleIf(binding.layoutD, !visible, false)
            UiUtil.setVisibleIf(binding.layoutF, visible, false)
            UiUtil.setVisibleIf(binding.layoutE, visible, false)
        }
    }
}
