/*
 * Checks the contact channels screen, reached from main through settings, and what each row does
 * when tapped. A row either dials, goes through a WhatsApp chooser, opens a link, opens Telegram,
 * or copies its value. Each tap reads the next started intent; a row that copies instead of
 * launching leaves it null.
 */
package com.evneren.gdlottos.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.AppTestSupport.waitFor
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.main.ui.activity.ContactUsActivity
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Contact us: the active channels of the stored CMS data, each opening its intent or copied. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {

    @After
    fun tearDown() = AppTestSupport.reset()

    /** Starts the app and opens Contact us from the settings, as the user does (the main screen keeps the CMS data). */
    private fun open(): ContactUsActivity {
        // Reaches the screen the way a user does: main, rightPanel to settings, then the
        // contact-us row.
        val main = AppTestSupport.launch()
        main.findViewById<View>(R.id.rightPanel).performClick()
        val settings = AppTestSupport.next<SettingActivity>(main)
        settings.findViewById<View>(R.id.contactUsLinearLayout).performClick()
        return AppTestSupport.next(settings)
    }

    /**
     * Measures and lays out the list at a fixed size so its rows exist before they are read.
     */
    private fun rows(screen: ContactUsActivity): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun eachChannelOpensItsIntentOrIsCopied() {
        val screen = open()
        val rows = waitFor { rows(screen).takeIf { it.isNotEmpty() } }
        val labels = rows.map { it.findViewById<TextView>(R.id.menuLabelTextView).text.toString() }
        // Five active channels appear, in the order they are served.
        assertEquals(listOf("Call us", "WhatsApp", "WhatsApp Bot", "Telegram", "WeChat"), labels)

        // Taps row i, calls waitFor once, and answers the intent started since the last read, or
        // null if none was started.
        fun tap(i: Int): Intent? {
            rows[i].performClick()
            waitFor { true }
            return shadowOf(screen).nextStartedActivity
        }
        val dial = tap(0)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+60123450002", dial.dataString)

        // WhatsApp goes through a chooser. The real target is the chooser's EXTRA_INTENT, aimed at
        // the WhatsApp package with the number as a jid.
        val chooser = tap(1)!!
        val whatsapp = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp", whatsapp.component?.packageName)
        assertEquals("60123450000@s.whatsapp.net", whatsapp.getStringExtra("jid"))

        // WhatsApp Bot opens a wa.me link instead of the app.
        assertEquals("https://wa.me/60123450001", tap(2)!!.dataString)

        val telegram = tap(3)!!
        assertEquals("tg://resolve?domain=gdlotto_help", telegram.dataString)
        // The Telegram intent is pinned to the Telegram app package.
        assertEquals("org.telegram.messenger", telegram.`package`)

        // WeChat starts nothing; its id is copied to the clipboard instead.
        assertEquals(null, tap(4))
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("gdlotto_wechat", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
