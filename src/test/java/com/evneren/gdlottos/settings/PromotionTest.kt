/*
 * Opens the promotions screen under Robolectric, waits until its list has laid out at least one
 * row, and expects exactly one cover. It then taps that cover and checks that the
 * PromotionDetailFragment it opens shows the promotion's text. The fake server in AppTestSupport
 * supplies the data, and reset runs after each test.
 */
package com.evneren.gdlottos.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.article.ui.PromotionDetailFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.AppTestSupport.waitFor
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.main.ui.activity.PromotionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Promotions: the covers served by get-promotion; a tapped one shows its content in a dialog. */
@RunWith(RobolectricTestRunner::class)
class PromotionTest {
    /**
     * Reads the shared server property and drops the value, so whatever that access sets up is in
     * place before the activity starts.
     */
    init { AppTestSupport.server }

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun coversListedAndOneOpensItsDetail() {
        val screen = Robolectric.buildActivity(PromotionActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.promotionRecyclerView)
        val rows = waitFor {
            // A RecyclerView creates child views only when it is measured and laid out, and
            // nothing does that for it under Robolectric. Each poll forces a pass 1080 px wide and
            // at most 4000 px high, so rows that have loaded since the last poll appear as
            // children. The block returns null while there are none.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.isNotEmpty() }
        }
        assertEquals(1, rows.size)

        rows[0].performClick()
        val detail = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<PromotionDetailFragment>().firstOrNull()?.view }
        assertEquals("10% on your first deposit.", detail.findViewById<TextView>(R.id.promotionContentTextView).text.toString().trim())
    }
}
