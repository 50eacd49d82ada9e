/*
 * Starts the downline screen and the two level pages directly and checks what they render. page
 * builds a ProfilePageHost with the fragment's class name in the PAGE extra and the stage in INT,
 * so one host activity can show either level fragment. The level checks read the tier label, which
 * row is visible and the requirement title for the given stage.
 */
package com.evneren.gdlottos.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui2.LevelDetailFragment
import app.ui2.LevelProgressFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.account.ui.activity.MyDownlineActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Nothing in the app opens these screens yet; they are started here as their code expects. */
@RunWith(RobolectricTestRunner::class)
class DownlineAndLevelsTest {
    /**
     * Touches AppTestSupport.server when each test instance is created; these tests make no
     * further use of it.
     */
    init { AppTestSupport.server }

    @After
    fun tearDown() = AppTestSupport.reset()

    private fun page(fragment: Class<*>, stage: Int) = Robolectric.buildActivity(
        ProfilePageHost::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ProfilePageHost::class.java).putExtra("PAGE", fragment.name).putExtra("INT", stage),
    ).setup().get()

    @Test
    fun theDownlineListsItsTenUsernames() {
        val activity = Robolectric.buildActivity(MyDownlineActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.referralRecyclerView)
        // The ten items are in the adapter straight after setup, with no wait.
        assertEquals(10, list.adapter!!.itemCount)
        // The list is measured and laid out at a fixed 1080 by 1920 so it creates row views;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Each row's item view is itself the TextView.
        assertEquals("username 1", (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
    }

    @Test
    fun theLevelPagesShowTheStageOfTheirArgument() {
        val progress = page(LevelProgressFragment::class.java, 3)
        assertEquals("Tier 3", progress.findViewById<TextView>(R.id.levelText).text.toString())
        // At stage 3, only row3 of row0 to row5 is VISIBLE and every other row is GONE.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.row0, R.id.row1, R.id.row2, R.id.row3, R.id.row4, R.id.row5).map { progress.findViewById<View>(it).visibility })

        val detail = page(LevelDetailFragment::class.java, 2)
        assertEquals("Tier 2", detail.findViewById<TextView>(R.id.levelText).text.toString())
        assertEquals("Requirement: Level 2", detail.findViewById<TextView>(R.id.titleText).text.toString())
        // The detail page at stage 2 keeps contentLayout GONE.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.contentLayout).visibility)
    }
}
