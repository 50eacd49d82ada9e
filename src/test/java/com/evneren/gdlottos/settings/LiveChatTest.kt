/*
 * Checks the live-chat section page, hosted alone in a plain FragmentActivity. It lists the active
 * live-chat channels from cms-data, and tapping one opens its link with an ACTION_VIEW intent. The
 * list is measured and laid out inside waitFor until rows appear, and the expected link is built
 * from the test server's port.
 */
package com.evneren.gdlottos.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.article.ui.SectionListFragment
import app.device.SessionManager
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.AppTestSupport.waitFor
import com.evneren.gdlottos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live-chat tab page: cms-data's active live-chat channels, each opening its link. */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    /**
     * Kept as a field because the expected chat link below needs the server's port.
     */
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun theServedChannelsAreListedAndOpenTheirLink() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment is added with no tag or arguments straight into the content view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SectionListFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recyclerView)
        // Measure and layout run inside the block, so each evaluation lays the list out again
        // before counting rows.
        val rows = waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 2000)
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.isNotEmpty() }
        }
        // Only one channel is active, labelled Live Chat.
        assertEquals(listOf("Live Chat"), rows.map { it.findViewById<TextView>(R.id.contactLabelTextView).text.toString() })
        // cms-data is kept in the session as it came.
        assertTrue(GlobalContext.get().get<SessionManager>().cmsData?.termsUrl.orEmpty().endsWith("/static/terms.html"))

        rows[0].performClick()
        val open = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The link points at the chat page on the test server's current port.
        assertEquals("http://127.0.0.1:${server.port()}/static/chat.html", open.dataString)
    }
}
