/*
 * Drives MainActivity under Robolectric and checks what its home tab, the BetTabsFragment in
 * fragmentContainer, shows and where its controls lead. Each test opens the main screen in one of
 * three ways: signed in through AuthTestSupport, signed out, or from the launcher through
 * AppTestSupport.launch. It then finds views inside the home tab's own view and waits for lists
 * and texts to reach exact counts or values before asserting. Started activities are read from the
 * activity's Robolectric shadow, and popups from the child fragment manager of the fragment in
 * fragmentContainer.
 */
package com.evneren.gdlottos.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui3.BetTabsFragment
import app.ui3.HomeFragment
import app.ui3.PartnershipFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * Yields the home tab's root view. The as? cast gives null while fragmentContainer holds no
     * BetTabsFragment, and so does a BetTabsFragment whose view is not created yet; the non-null
     * View result rests on waitFor getting past those nulls.
     */
    private fun MainActivity.home(): View = AppTestSupport.waitFor {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? BetTabsFragment)?.view
    }

    /**
     * Reads only the rows attached as child views, not the adapter's full list, in child order. A
     * row without the given id fails with a NullPointerException when its text is read.
     */
    private fun RecyclerView.texts(id: Int): List<String> = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun homeShowsBannersMenuProductsAndTheSignedInBalance() {
        server.port()
        AuthTestSupport.signIn()
        val main = MainTestSupport.openMain()
        val home = main.home()
        val banners = home.findViewById<ViewPager2>(R.id.bannerViewPager)
        // Two banners are expected. takeIf makes the lambda yield null for any other count, so a
        // partly filled adapter does not pass.
        AppTestSupport.waitFor { banners.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.homeBannerLayout).visibility)

        val menu = home.findViewById<RecyclerView>(R.id.homeMenuRecyclerView)
        // All six entries must be attached as children before their labels are read, since texts()
        // sees only attached rows.
        AppTestSupport.waitFor { menu.childCount.takeIf { it == 6 } }
        // The labels are compared in child order, so this also pins the order of the menu.
        assertEquals(listOf("Hot Numbers", "Partnerships", "Promotions", "Blog", "Referral", "History"), menu.texts(R.id.menuLabelTextView))

        val products = home.findViewById<RecyclerView>(R.id.homeEventProductRecyclerView)
        AppTestSupport.waitFor { products.adapter?.itemCount?.takeIf { it == 1 } }
        val balance = home.findViewById<TextView>(R.id.headerTextView)
        // Signed in, the header shows the balance after a currency prefix; the signed-out test
        // expects a login prompt in this same TextView.
        AppTestSupport.waitFor { balance.text.toString().takeIf { it.startsWith("MYR ") } }

        // Only the simple class name of the started activity is compared, taken after the last dot
        // of the component's short class name.
        home.findViewById<View>(R.id.betOneLayout).performClick()
        val next = AppTestSupport.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals("CyraDexActivity", next.component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun signedOutHomeAsksToSignInAndThePartnershipsMenuOpensAPartnerLink() {
        server.port()
        // No sign-in step here, so the header must fall back to the signed-out prompt.
        val main = MainTestSupport.openMain()
        val home = main.home()
        val balance = home.findViewById<TextView>(R.id.headerTextView)
        AppTestSupport.waitFor { balance.text.toString().takeIf { it == "Login to see your balance" } }

        val menu = home.findViewById<RecyclerView>(R.id.homeMenuRecyclerView)
        AppTestSupport.waitFor { menu.childCount.takeIf { it == 6 } }
        // Child 1 is the second entry, which the first test's label list shows to be Partnerships.
        menu.getChildAt(1).performClick()
        // The partnership popup is looked up among the child fragments of whatever fragment holds
        // fragmentContainer, which here is the home tab.
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        val popup = AppTestSupport.waitFor {
            fragment.childFragmentManager.fragments.filterIsInstance<PartnershipFragment>().firstOrNull()?.view
        }
        val partners = popup.findViewById<RecyclerView>(R.id.partnershipRecyclerView)
        // Exactly one partner row is expected.
        AppTestSupport.waitFor { partners.childCount.takeIf { it == 1 } }
        val button = partners.getChildAt(0).findViewById<TextView>(R.id.partnershipButton)
        assertEquals("GD Sports", button.text.toString())
        button.performClick()
        // The partner button starts an ACTION_VIEW intent. Only the end of its data URI is
        // checked, so the host is not pinned, and dataString doubles as the assert message so a
        // failure shows the actual link.
        val link = AppTestSupport.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString, link.dataString!!.endsWith("/static/partner-sports.html"))
    }

    @Test
    fun fromTheLauncherHomeShowsTheGameTheServersRunningTextAndTheHotNumbers() {
        // Starts from the launcher with a phone number and password and yields the MainActivity it
        // ends on.
        val main = AppTestSupport.launch("0123456789", "secret1")
        val home = main.home()
        val products = home.findViewById<RecyclerView>(R.id.homeEventProductRecyclerView)
        AppTestSupport.waitFor { products.adapter?.itemCount?.takeIf { it == 1 } }
        // isShown is true only when the list and every ancestor are visible, so this checks that
        // the products area itself is displayed.
        assertTrue(products.isShown)
        assertFalse(home.findViewById<View>(R.id.emptyLayout).isShown)   // no empty message beside the games
        val running = home.findViewById<TextView>(R.id.runningTextView)
        // The running text must match the whole string, not just contain it.
        AppTestSupport.waitFor { running.text.toString().takeIf { it == "Welcome to GD Lotto. Draws every day at 3 pm and 7 pm." } }

        val menu = home.findViewById<RecyclerView>(R.id.homeMenuRecyclerView)
        // waitFor yields menu child 0 once it exists. The click opens the hot-numbers dialog, a
        // HomeFragment hosted as a child of the home tab.
        AppTestSupport.waitFor { menu.getChildAt(0) }.performClick()
        val tab = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // The lambda yields null until the dialog's view exists and all five number rows are
        // attached.
        val numbers = AppTestSupport.waitFor {
            tab.childFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.hotNumberRecyclerView)?.takeIf { it.childCount == 5 }
        }
        // The texts are sorted before comparing, so the order the rows arrive in does not matter.
        assertEquals(listOf("0707", "1234", "2468", "5168", "8888"), numbers.texts(R.id.numberSetTextView).sorted())
    }
}
