/*
 * Handles navigation events from the bet tabs fragment, choosing its action by `type`, which is
 * fixed at construction. Each branch casts the item to the type it expects, so a mismatch throws
 * ClassCastException. It then starts an activity, opens a dialog fragment through the fragment's
 * `childFragmentManager`, replaces the menu adapter's items or copies text. Dialog fragments
 * receive their data as Bundle arguments under keys such as "OBJECT" and "LIST".
 */
package app.ui3

import android.content.Intent
import android.os.Bundle
import adapter2.HomeMenuAdapter
import app.util.UiUtil
import com.evneren.gdlottos.base.BottomDialogWebViewModel
import com.evneren.gdlottos.module.account.ui.activity.MyReferralActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.module.bet.ui.activity.BetThreeActivity
import com.evneren.gdlottos.server.response.EventProduct
import com.evneren.gdlottos.module.home.model.HomeMenuModel
import com.evneren.gdlottos.server.response.Partnership
import io.reactivex.rxjava3.functions.Consumer
class NavigationConsumer(
    private val fragment: BetTabsFragment,
    private val type: Int,
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                // The cast checks that the emission is `Unit` and throws otherwise; the value
                // itself is not used.
                t as Unit
                fragment.startActivity(Intent(fragment.packageContext, MyReferralActivity::class.java))
            }
            1 -> {
                // The model is passed to `WebDialogFragment` as a Parcelable, so it must implement
                // Parcelable.
                val data = t as BottomDialogWebViewModel
                val dialog = WebDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("OBJECT", data)
                        // Stored as a Double, so the reader must use `getDouble` for "INT".
                        putDouble("INT", 1.0)
                    }
                }

                UiUtil.showFragment(dialog, fragment.childFragmentManager)
            }
            2 -> {
                val item = t as EventProduct
                val dialog = EventProductFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("OBJECT", item)
                    }
                }

                UiUtil.showFragment(dialog, fragment.childFragmentManager)
            }
            3 -> {
                t as Unit
                fragment.startActivity(Intent(fragment.packageContext, CyraDexActivity::class.java))
            }
            4 -> {
                t as Unit
                fragment.startActivity(Intent(fragment.packageContext, BetThreeActivity::class.java))
            }
            5 -> {
                // Only `ArrayList` is checked at runtime, not the element type. A null adapter
                // value makes the replacement a no-op.
                val menu = t as ArrayList<HomeMenuModel?>
                (fragment.tabOneAdapter.value as HomeMenuAdapter?)?.replaceItems(menu)
            }
            6 -> {
                val reference = t as String
                // The same string is passed as both arguments.
                fragment.copyToClipboard(reference, reference)
            }
            else -> {
                val list = t as ArrayList<Partnership>
                val dialog = PartnershipFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("LIST", list)
                    }
                }

                UiUtil.showFragment(dialog, fragment.childFragmentManager)
            }
        }
    }
}
