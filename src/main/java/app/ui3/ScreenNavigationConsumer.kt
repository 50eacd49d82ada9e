/*
 * Turns Rx emissions from the bet tabs fragment into screen changes, with `type` choosing one
 * action per consumer instance. Each branch casts the item to its expected type, which throws on a
 * mismatch. It then starts an activity, shows a dialog fragment via `childFragmentManager` with
 * Bundle arguments, or reports an error through the view model's message stream. `Unit` branches
 * ignore the value and only react to the event.
 */
package app.ui3

import android.content.Intent
import android.os.Bundle
import app.main.HomeViewModel
import app.util.UiUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.BaseWebViewActivity
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.base.BottomDialogWebViewModel
import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity
import com.evneren.gdlottos.module.main.ui.activity.BlogActivity
import com.evneren.gdlottos.module.main.ui.activity.PromotionActivity
import com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity
import com.evneren.gdlottos.server.response.Announcements
import io.reactivex.rxjava3.functions.Consumer
class ScreenNavigationConsumer(
    private val fragment: BetTabsFragment,
    private val type: Int,
) : Consumer<Any>
{

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                // Throws ClassCastException if anything but `Unit` is emitted.
                t as Unit
                fragment.startActivity(Intent(fragment.packageContext, BlogActivity::class.java))
            }
            1 -> {
                val data = t as BottomDialogWebViewModel
                val dialog = WebDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("OBJECT", data)
                        // Same "OBJECT" plus Double "INT" argument pair as the other web dialog
                        // opener, so both produce identical arguments.
                        putDouble("INT", 1.0)
                    }
                }

                UiUtil.showFragment(dialog, fragment.childFragmentManager)
            }
            2 -> {
                // An unchecked cast: only the `ArrayList` type is verified, not that its elements
                // are `Announcements`.
                val list = t as ArrayList<Announcements>
                val dialog = AnnouncementTabsFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("LIST", list)
                    }
                }

                UiUtil.showFragment(dialog, fragment.childFragmentManager)
            }
            3 -> {
                t as Unit
                fragment.startActivity(Intent(fragment.packageContext, BetTwoActivity::class.java))
            }
            4 -> {
                val order = t as Boolean
                val intent = Intent(fragment.packageContext, HistoryActivity::class.java)
                // `true` adds the "HISTORY_ORDER" open type; `false` opens `HistoryActivity` with
                // no extra.
                if (order) {
                    intent.putExtra("OPEN_TYPE", "HISTORY_ORDER")
                }
                fragment.startActivity(intent)
            }
            5 -> {
                val navigator = t as BaseWebViewModel
                val url = navigator.url
                // Both null and "" skip navigation and post the `empty_link` message instead.
                if (!url.isNullOrEmpty()) {
                    val intent = Intent(fragment.packageContext, BaseWebViewActivity::class.java).apply {
                        // Reads `navigator.url` again rather than the checked local `url`; both
                        // refer to the same property.
                        putExtra("URL", navigator.url)
                        putExtra("TITLE_ID", navigator.titleId)
                        putExtra("TITLE", navigator.title)
                    }

                    fragment.startActivity(intent)
                } else {
                    // Emits on the view model's message stream instead of opening anything.
                    fragment.viewModel.message.onNext(fragment.getString(R.string.empty_link))
                }
            }
            6 -> {
                t as Unit
                val dialog = HomeFragment().apply {
                    // Given an empty Bundle, so it has non-null arguments but no keys.
                    arguments = Bundle()
                }

                UiUtil.showFragment(dialog, fragment.childFragmentManager)
            }
            else -> {
                t as Unit
                fragment.startActivity(Intent(fragment.packageContext, PromotionActivity::class.java))
            }
        }
    }
}
