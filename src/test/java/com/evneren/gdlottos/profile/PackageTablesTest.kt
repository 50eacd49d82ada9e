/*
 * Checks the package commission tables in two places: the package dialog opened from the profile
 * page, and the package popup on the main screen after sign-in. Each test sets up server state,
 * drives real views under Robolectric, and waits for fragments or views to exist. It then reads
 * the shown page's six text fields through the table extension and compares them with the figures
 * served for that rank. AppTestSupport.reset is called after every test.
 */
package com.evneren.gdlottos.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.article.ui.PackageInfoFragment
import app.article.ui.PackageTabsFragment
import app.ui.EditProfileFragment
import app.ui.TabPagerFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.main.MainTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The package and rank commission tables: the profile's package dialog and the package popup's pages. */
@RunWith(RobolectricTestRunner::class)
class PackageTablesTest {
    private val server = AppTestSupport.server

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun tearDown() = AppTestSupport.reset()

    /** The shown page's commission table: title, 1st prizes, rebate row. */
    private fun Fragment.table(): List<String> = listOf(R.id.footerText6, R.id.priceText, R.id.totalText, R.id.bonusText, R.id.detailTitle, R.id.detailValue)
        .map { requireView().findViewById<TextView>(it).text.toString() }

    /**
     * Gives the signed-in user rank_id 2 through the server API, opens the profile page in
     * ProfilePageHost, and taps the package row to open the dialog.
     */
    @Test
    fun theProfilesPackageRowShowsTheTableOfTheUsersRank() {
        // The token authorizes the update-package call below; the default sign-in account shows
        // the username demo.
        val token = AuthTestSupport.signIn().accessToken
        // This must happen before the page opens, so the profile the page loads already carries
        // the new rank.
        ProfileTestSupport.call("update-package", """{"rank_id":"2"}""", token)
        // PAGE names the fragment class that ProfilePageHost builds by reflection and adds under
        // the tag page.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProfilePageHost::class.java)
            .putExtra("PAGE", EditProfileFragment::class.java.name)
        val host = Robolectric.buildActivity(ProfilePageHost::class.java, intent).setup().get()
        // The dialog is a child of this page fragment, not of the activity, so later lookups go
        // through tab.childFragmentManager.
        val tab = host.supportFragmentManager.findFragmentByTag("page")!!
        // Waiting for demo makes sure the profile has loaded before the row is tapped, so the
        // dialog opens with the user's rank.
        AppTestSupport.waitFor { host.findViewById<TextView>(R.id.usernameTextView).text.takeIf { it == "demo" } }

        host.findViewById<View>(R.id.packageRankLayout).performClick()
        val dialog = AppTestSupport.waitFor { tab.childFragmentManager.fragments.filterIsInstance<TabPagerFragment>().firstOrNull() }
        // The takeIf skips a PackageInfoFragment whose view is not yet created, because table()
        // calls requireView.
        val page = AppTestSupport.waitFor { dialog.childFragmentManager.fragments.filterIsInstance<PackageInfoFragment>().firstOrNull()?.takeIf { it.view != null } }
        // Gold's key ("gold") picks Gold's packages, not the first rank's.
        assertEquals(listOf("4D package", "2700", "3200", "2600", "Rebate", "8%"), page.table())
        assertEquals("Lottery 4D", dialog.requireView().findViewById<TextView>(R.id.titleText).text.toString())
        // The pager holds one page, so this rank has a single package.
        assertEquals(1, dialog.requireView().findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
    }

    /**
     * Signs in as the second account, opens the main screen, and picks the first rank in the
     * popup's rank list.
     */
    @Test
    fun thePackagePopupShowsThePickedRanksPages() {
        // The port value is discarded; the call only touches the server before signing in.
        server.port()
        AuthTestSupport.signIn("0198765432", "secret2")
        val main = MainTestSupport.openMain()
        val popup = AppTestSupport.waitFor { main.supportFragmentManager.fragments.filterIsInstance<PackageTabsFragment>().firstOrNull() }
        // Requiring childCount > 1 waits until more than one rank row is bound, so the click below
        // lands on a real row.
        val ranks = AppTestSupport.waitFor { popup.view?.findViewById<RecyclerView>(R.id.rankRecyclerView)?.takeIf { it.childCount > 1 } }
        val pager = popup.requireView().findViewById<ViewPager2>(R.id.packagePager)
        // No rank has been picked yet, so the package pager stays hidden.
        assertEquals(View.GONE, pager.visibility)

        // Row 0 is the first rank. Its table shows a 5% rebate against Gold's 8% in the first
        // test.
        ranks.getChildAt(0).performClick()
        val silver = AppTestSupport.waitFor { popup.childFragmentManager.fragments.filterIsInstance<PackageInfoFragment>().firstOrNull()?.takeIf { it.view != null } }
        assertEquals(View.VISIBLE, pager.visibility)
        assertEquals(listOf("4D package", "2500", "3000", "2400", "Rebate", "5%"), silver.table())
        assertEquals(1, pager.adapter!!.itemCount)
    }
}
