/*
 * Covers the dialogs and sheets the home tab raises and checks what each leaves behind: the
 * announcements, the hot-numbers dialog, the daily check-in web sheet and the event product popup.
 * A last test covers a tap that races the check-in sheet. homeTab waits for the home tab once its
 * view exists. popup<T> waits for a child fragment of type T in that tab and returns that
 * fragment's view. loaded waits until the event product list holds its single item. The checks
 * read started activities, the session's preferences and the tab's child fragments.
 */
package com.evneren.gdlottos.main

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.device.SessionManager
import app.ui3.AnnouncementTabsFragment
import app.ui3.BetTabsFragment
import app.ui3.EventProductFragment
import app.ui3.HomeFragment
import app.ui3.WebDialogFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wallet.history.WalletFragment

@RunWith(RobolectricTestRunner::class)
class PopupsTest {
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * takeIf on the view rejects a BetTabsFragment that is attached but has no view yet, so
     * callers can use requireView on the result.
     */
    private fun MainActivity.homeTab(): BetTabsFragment = AppTestSupport.waitFor {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? BetTabsFragment)?.takeIf { it.view != null }
    }

    /**
     * The reified T lets filterIsInstance choose the popup type at each call site; only the first
     * match is used.
     */
    private inline fun <reified T : Fragment> BetTabsFragment.popup(): View = AppTestSupport.waitFor {
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view
    }

    /** Waits until the home's drawer-nav data (its event products) has arrived. */
    private fun BetTabsFragment.loaded() = AppTestSupport.waitFor {
        requireView().findViewById<RecyclerView>(R.id.homeEventProductRecyclerView).adapter?.itemCount?.takeIf { it == 1 }
    }

    @Test
    fun theAnnouncementsShowOnHomeUntilDontShowAgainIsTicked() {
        server.port()
        val home = MainTestSupport.openMain().homeTab()
        // The announcements popup comes up on its own once the home tab opens, with no sign-in.
        val popup = home.popup<AnnouncementTabsFragment>()
        val numbers = popup.findViewById<RecyclerView>(R.id.announcementNumberRecyclerView)
        // Two announcement numbers are expected; tapping the second moves the pager to index 1.
        AppTestSupport.waitFor { numbers.childCount.takeIf { it == 2 } }
        assertEquals("2", numbers.getChildAt(1).findViewById<TextView>(R.id.announcementNumberTextView).text.toString())
        numbers.getChildAt(1).performClick()
        val pages = popup.findViewById<ViewPager2>(R.id.announcementViewPager)
        AppTestSupport.waitFor { pages.currentItem.takeIf { it == 1 } }

        // The box is ticked before closing, and that tick is what the reopened screen below relies
        // on to stay free of the popup.
        popup.findViewById<CheckBox>(R.id.doNotShowAnnouncementCheckBox).performClick()
        popup.findViewById<View>(R.id.closePopupImageView).performClick()
        AppTestSupport.waitFor { home.childFragmentManager.fragments.none { it is AnnouncementTabsFragment }.takeIf { it } }

        // A fresh MainActivity is opened. Only after its data has loaded and the main looper has
        // run every queued task is the absence of the popup asserted, so a popup posted late
        // during loading would still be caught.
        val again = MainTestSupport.openMain().homeTab()
        again.loaded()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(again.childFragmentManager.fragments.none { it is AnnouncementTabsFragment })
    }

    @Test
    fun theHotNumbersDialogListsNumbersDrawsOneAndOpensTheDreamLibrary() {
        server.port()
        val main = MainTestSupport.openMain()
        val home = main.homeTab()
        home.loaded()
        // Menu child 0 opens the hot-numbers dialog, hosted as a HomeFragment child of the home
        // tab.
        home.requireView().findViewById<RecyclerView>(R.id.homeMenuRecyclerView).getChildAt(0).performClick()
        val dialog = home.popup<HomeFragment>()
        val numbers = dialog.findViewById<RecyclerView>(R.id.hotNumberRecyclerView)
        AppTestSupport.waitFor { numbers.childCount.takeIf { it == 5 } }

        dialog.findViewById<View>(R.id.randomImageView).performClick()
        val drawn = dialog.findViewById<TextView>(R.id.hotRandomNumberTextView)
        // The drawn number must be exactly four digits; Regex.matches tests the whole string, not
        // a part of it.
        AppTestSupport.waitFor { drawn.text.toString().takeIf { Regex("\\d{4}").matches(it) } }

        dialog.findViewById<View>(R.id.dreamLibraryButton).performClick()
        val page = AppTestSupport.waitFor { shadowOf(main).nextStartedActivity }
        // The dream library opens in BaseWebViewActivity, with the page address passed as the URL
        // extra.
        assertEquals("BaseWebViewActivity", page.component!!.shortClassName.substringAfterLast('.'))
        assertTrue(page.getStringExtra("URL")!!.endsWith("/static/dream-library.html"))
    }

    @Test
    fun signedInTheDailyCheckInShowsOnceAndAnEventProductPlaysInTheWebPage() {
        server.port()
        AuthTestSupport.signIn()
        val main = MainTestSupport.openMain()
        val home = main.homeTab()
        // Signed in, the check-in sheet is a WebDialogFragment whose WebView has loaded the
        // check-in page.
        val sheet = home.popup<WebDialogFragment>()
        val web = sheet.findViewById<android.webkit.WebView>(R.id.webDialogWebView)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/static/check-in.html"))
        sheet.findViewById<CheckBox>(R.id.webDialogCheckBox).performClick()
        // The flag is read back from the session's preferences under SHOWN_DAILY_CHECK_IN and must
        // be true straight after the tick, with no wait.
        assertEquals(true, GlobalContext.get().get<SessionManager>().prefs.get(false, "SHOWN_DAILY_CHECK_IN"))

        // loaded is waited on only here, after the sheet, because the product row is clicked next.
        home.loaded()
        home.requireView().findViewById<RecyclerView>(R.id.homeEventProductRecyclerView).getChildAt(0).performClick()
        val product = home.popup<EventProductFragment>()
        product.findViewById<View>(R.id.playButton).performClick()
        val page = AppTestSupport.waitFor { shadowOf(main).nextStartedActivity }
        // The play button passes the product's title and its game page to the web page activity as
        // the TITLE and URL extras.
        assertEquals("4D Lotto", page.getStringExtra("TITLE"))
        assertTrue(page.getStringExtra("URL")!!.endsWith("/static/4d.html"))
    }

    @Test
    fun tappingTheWalletTabAsTheCheckInSheetArrivesKeepsTheAppRunning() {
        server.port()
        AuthTestSupport.signIn()
        // Once the home tab shows, the screens' own messages wait while the answers come in, so
        // the tap lands between the sheet's arrival and its opening, as on a busy device.
        val queue = android.os.Looper.getMainLooper().queue
        // Holds the token of the posted sync barrier; 0 means none is posted yet, so only the
        // first resume of BetTabsFragment posts one.
        var barrier = 0
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.get()
        // Registered before setup so the callback sees the home tab's first resume; false limits
        // it to fragments of this manager, not nested ones.
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                // A sync barrier stalls synchronous messages on the main queue while asynchronous
                // ones still run.
                if (f is BetTabsFragment && barrier == 0) barrier = queue.postSyncBarrier()
            }
        }, false)
        controller.setup()
        // Time passes with the barrier standing, so answers can arrive while the stalled messages
        // stay queued.
        AppTestSupport.settle(1500)
        main.findViewById<View>(R.id.walletLayout).performClick()
        AppTestSupport.settle()
        // Removing the barrier lets the held messages run after the tab switch, which puts them in
        // the order a busy device might give them.
        queue.removeSyncBarrier(barrier)
        // The test has no assertion of its own: it passes if the wallet page shows and the final
        // settle ends without an exception.
        AppTestSupport.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? WalletFragment }
        AppTestSupport.settle()
    }
}
