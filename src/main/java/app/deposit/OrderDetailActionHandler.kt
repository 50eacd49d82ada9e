/*
 * Turns values from the order-detail screen's streams into navigation and menu changes, with the
 * branch fixed by the constructor's kind. Kinds 0 and 2 pass the value as the OBJECT extra to a
 * picker screen or to CyraDexActivity. Kind 1 toggles a menu item, and every other kind shares the
 * value as plain text.
 */
package app.deposit

import android.content.Intent
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.gdlottos.server.response.ReBetCover
import app.util.f
import io.reactivex.rxjava3.functions.Consumer
class OrderDetailActionHandler(
    val activity: OrderDetailActivity,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> activity.startActivity(
                Intent(activity.packageContext, SpinnerPickerActivity::class.java)
                    .apply { putExtra("OBJECT", value as SpinnerModel) },
            )
            1 -> @Suppress("UNCHECKED_CAST") run {
                activity.secondMenuItemVisibleRelay.f(value as Boolean)
                // invalidateOptionsMenu makes Android rebuild the menu, so the new visibility
                // takes effect.
                activity.invalidateOptionsMenu()
            }
            2 -> {
                activity.startActivity(
                    Intent(activity.packageContext, CyraDexActivity::class.java)
                        .apply { putExtra("OBJECT", value as ReBetCover) },
                )
                // Order detail closes after CyraDexActivity starts, so Back does not return to it.
                activity.finish()
            }
            else -> activity.startActivity(
                Intent().apply {
                    // The value is offered as plain text through the system chooser, and the null
                    // title leaves the chooser without a custom heading.
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, value as String)
                    type = "text/plain"
                }.let { Intent.createChooser(it, null) },
            )
        }
    }
}
