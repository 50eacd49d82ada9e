/*
 * Applies a MainMenuModel's colours and selection to one menu slot of ItemListBinding, chosen by
 * kind: 0 styles slot A, 1 slot C and any other kind slot D, alongside the B and E slots that
 * MainMenuAnimConsumer handles. Each branch tints the icon with SRC_IN, sets the text colour,
 * shows the divider only for a selected menu, and then asks MainActivity to show that menu's
 * fragment.
 */
package app.ui.callbacks

import android.graphics.PorterDuff
import app.ui.binding.ItemListBinding
import app.util.UiUtil
import com.evneren.gdlottos.module.main.model.MainMenuModel
import com.evneren.gdlottos.module.main.ui.activity.MainActivity

class MainMenuConsumer(val binding: ItemListBinding, val activity: MainActivity, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val menu = t as MainMenuModel
                MainActivity.DEFAULT_VALUE_L
                binding.iconA.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
                binding.textA.setTextColor(menu.textColor)
                UiUtil.setVisibleIf(binding.dividerA, menu.isSelected, true)
                activity.showMenuFragment(menu)
            }
            1 -> {
                val menu = t as MainMenuModel
                MainActivity.DEFAULT_VALUE_L
                binding.iconC.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
                binding.textC.setTextColor(menu.textColor)
                UiUtil.setVisibleIf(binding.dividerC, menu.isSelected, true)
                activity.showMenuFragment(menu)
            }
            else -> {
                val menu = t as MainMenuModel
                MainActivity.DEFAULT_VALUE_L
                // Every kind other than 0 and 1 lands on slot D.
                binding.iconD.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
                binding.textD.setTextColor(menu.textColor)
                UiUtil.setVisibleIf(binding.dividerD, menu.isSelected, true)
                activity.showMenuFragment(menu)
            }
        }
    }
}
