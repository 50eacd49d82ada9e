/*
 * Routes contact page events to ContactUsActivity by kind: 0 refills the adapter with a new
 * contact list, 1 opens a mailto address, 2 copies text to the clipboard and any other kind opens
 * a URL. The item type must match the cast for that kind.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import app.ui.adapter.ContactUsAdapter
import app.util.k
import com.evneren.gdlottos.module.main.ui.activity.ContactUsActivity

class ContactUsConsumer(val activity: ContactUsActivity, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val list = t as ArrayList<*>
                ContactUsActivity.DEFAULT_VALUE_K
                (activity.adapterRelay.k() as ContactUsAdapter?)?.replaceItems(list as ArrayList<com.evneren.gdlottos.server.response.ContactUs>)
            }
            1 -> {
                val content = t as String
                ContactUsActivity.DEFAULT_VALUE_K
                activity.startActivity(Intent("android.intent.action.VIEW").setData(Uri.parse("mailto:$content")))
            }
            2 -> {
                val clip = t as String
                ContactUsActivity.DEFAULT_VALUE_K
                activity.copyToClipboard(clip, clip)
            }
            else -> {
                val url = t as String
                ContactUsActivity.DEFAULT_VALUE_K
                activity.startActivity(Intent("android.intent.action.VIEW").setData(Uri.parse(url)))
            }
        }
    }
}
