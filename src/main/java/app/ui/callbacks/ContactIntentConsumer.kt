/*
 * Turns a contact string from an Rx stream into the launch of another app from ContactUsActivity,
 * with kind fixed at construction choosing the channel: 0 opens the dialer, 1 opens a WhatsApp
 * conversation through a chooser, and any other kind opens a Telegram user. Each branch casts the
 * item to String, so other item types fail.
 */
package app.ui.callbacks

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import com.evneren.gdlottos.module.main.ui.activity.ContactUsActivity

class ContactIntentConsumer(val context: ContactUsActivity, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val content = t as String
                ContactUsActivity.DEFAULT_VALUE_K
                context.startActivity(Intent("android.intent.action.DIAL").setData(Uri.parse("tel:$content")))
            }
            1 -> {
                val phone = t as String
                ContactUsActivity.DEFAULT_VALUE_K
                try {
                    val parts = phone.replace(" ", "").replace("+", "")
                    val intent = Intent("android.intent.action.MAIN")
                    intent.component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
                    intent.putExtra("jid", "${PhoneNumberUtils.stripSeparators(parts)}@s.whatsapp.net")
                    intent.flags = 268435456
                    context.startActivity(Intent.createChooser(intent, "Compartir en"))
                } catch (e: Exception) {
                    e.message
                }
            }
            else -> {
                val user = t as String
                ContactUsActivity.DEFAULT_VALUE_K
                val intent = Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=$user"))
                intent.`package` = "org.telegram.messenger"
                // If no installed app matches the pinned Telegram package, the same user is opened
                // through the t.me web link instead.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://t.me/$user")))
                }
            }
        }
    }
}
