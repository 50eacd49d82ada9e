/*
 * Reacts to main menu selections on ItemListBinding slots and passes each MainMenuModel to
 * MainActivity.showMenuFragment. Kinds 0 and 1 restyle the B and E slots, tinting the icon,
 * colouring the text and showing the divider only when the menu is selected. Any other kind, which
 * the secondary constructor selects, restarts a pulsing scale animation on the live chat layout.
 * In every branch the view change happens before the fragment is shown.
 */
package app.ui.callbacks

import android.graphics.PorterDuff
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.ui.binding.ItemListBinding
import app.util.UiUtil
import com.evneren.gdlottos.module.main.model.MainMenuModel
import com.evneren.gdlottos.module.main.ui.activity.MainActivity

class MainMenuAnimConsumer(val binding: ItemListBinding, val activity: MainActivity, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    /**
     * Takes its arguments in swapped order and fixes kind at 2, which selects the live chat
     * branch.
     */
    constructor(activity: MainActivity, binding: ItemListBinding) : this(binding, activity, 2)

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val menu = t as MainMenuModel
                MainActivity.DEFAULT_VALUE_L
                // SRC_IN keeps the icon's shape and replaces its colours with iconColor.
                binding.iconB.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
                binding.textB.setTextColor(menu.textColor)
                UiUtil.setVisibleIf(binding.dividerB, menu.isSelected, true)
                activity.showMenuFragment(menu)
            }
            1 -> {
                val menu = t as MainMenuModel
                MainActivity.DEFAULT_VALUE_L
                binding.iconE.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
                binding.textE.setTextColor(menu.textColor)
                UiUtil.setVisibleIf(binding.dividerE, menu.isSelected, true)
                activity.showMenuFragment(menu)
            }
            else -> {
                val menu = t as MainMenuModel
                MainActivity.DEFAULT_VALUE_L
                val view = binding.liveChatLayout
                activity.javaClass
                // Endless pulsing scale on the live chat button
                val animation = ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.5f).apply {
                    duration = 350L
                    repeatCount = -1
                    repeatMode = Animation.REVERSE
                    interpolator = AccelerateDecelerateInterpolator()
                }
                // Clearing first drops any earlier pulse so the new one starts again from scale
                // 1.0.
                view.clearAnimation()
                view.startAnimation(animation)
                activity.showMenuFragment(menu)
            }
        }
    }
}
