/*
 * Checks the how-to screens. Bet one starts HowToBetActivity on its first opening only. Each of
 * the four tutorial activities has a fixed page count, and on its last page a skip label reads
 * Close and finishes the activity. Two tests reach the tutorials from the launcher, through bet
 * one's toolbar icon and bet two's toolbar menu item.
 */
package com.evneren.gdlottos.bet

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.module.bet.ui.activity.HowToBetActivity
import com.evneren.gdlottos.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.gdlottos.module.bet.ui.activity.HowToBetTwoActivity
import com.evneren.gdlottos.module.bet.ui.activity.HowToEarnActivity
import com.google.android.material.textview.MaterialTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Bet one opens how-to-bet the first time only; the four tutorials page through and close;
 * from the launcher, bet one's how-to icon and bet two's menu open theirs.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialsTest {
    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun betOneShowsItsTutorialOnce() {
        AuthTestSupport.signIn()
        val first = BetTestSupport.openBetOne().get()
        // The first opening's tutorial is the next started activity; a second opening in the same
        // test starts nothing, so the record of the first visit lasts across openings.
        assertEquals(HowToBetActivity::class.java.name, shadowOf(first).nextStartedActivity?.component?.className)
        val second = BetTestSupport.openBetOne().get()
        assertNull(shadowOf(second).nextStartedActivity)
    }

    @Test
    fun theTutorialsPageThroughAndClose() {
        AuthTestSupport.startApp()
        // Pairs each tutorial with its page count: 6, 9, 6 and 3.
        listOf(HowToBetActivity::class.java to 6, HowToBetTwoActivity::class.java to 9,
            HowToBetThreeActivity::class.java to 6, HowToEarnActivity::class.java to 3).forEach { (type, pages) ->
            val activity: Activity = Robolectric.buildActivity(type).setup().get()
            val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
            assertEquals(pages, pager.adapter!!.itemCount)
            // Jumps straight to the last index without smooth scrolling; for 6 pages that is index
            // 5.
            pager.setCurrentItem(pages - 1, false)
            AppTestSupport.waitFor { true }
            val label = activity.findViewById<MaterialTextView>(R.id.skipTextView)
            // Only on the last page does the skip label read the close string, and tapping it
            // finishes the activity.
            assertEquals(activity.getString(R.string.close), label.text.toString())
            label.performClick()
            AppTestSupport.waitFor { activity.isFinishing.takeIf { it } }
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun betOnesHowToIconOpensItsTutorial() {
        val one = BetTestSupport.fromHome(CyraDexActivity::class.java, R.id.betOneLayout)
        AppTestSupport.waitFor { shadowOf(one).nextStartedActivity }   // the first visit's own
        one.binding.toolbarLayout.howToBetImageView.performClick()
        assertEquals(HowToBetActivity::class.java.name, AppTestSupport.waitFor { shadowOf(one).nextStartedActivity }.component?.className)
    }

    @Test
    fun betTwosMenuOpensItsTutorial() {
        val two = BetTestSupport.fromHome(BetTwoActivity::class.java, R.id.betTwoLayout)
        val bar = two.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar menu is filled after creation, so the item is awaited before
        // performIdentifierAction runs it as a tap would.
        AppTestSupport.waitFor { bar.menu.findItem(R.id.delNavigation) }
        bar.menu.performIdentifierAction(R.id.delNavigation, 0)
        assertEquals(HowToBetTwoActivity::class.java.name, AppTestSupport.waitFor { shadowOf(two).nextStartedActivity }.component?.className)
    }
}
