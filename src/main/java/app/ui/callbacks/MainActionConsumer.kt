/*
 * Handles two MainActivity actions: kind 0 opens the string item as a link in a viewing app, and
 * any other kind ignores its Unit item and shows a new PackageTabsFragment through
 * UiUtil.showFragment with the activity's support fragment manager.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import app.article.ui.PackageTabsFragment
import app.util.UiUtil
import com.evneren.gdlottos.module.main.ui.activity.MainActivity

class MainActionConsumer(val activity: MainActivity, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        if (kind != 0) {
            val unit = t as Unit
            MainActivity.DEFAULT_VALUE_L
            // A fresh fragment is created for each event.
            val fragment = PackageTabsFragment()
            val fm = activity.supportFragmentManager
            UiUtil.showFragment(fragment, fm)
        } else {
            val link = t as String
            MainActivity.DEFAULT_VALUE_L
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link)))
        }
    }
}
