/*
 * Checks the main screen's bottom tab bar and the page that fills fragmentContainer, both signed
 * out and signed in. shownTabs keeps the tab layouts that are VISIBLE and turns each id into its
 * resource entry name without the Layout suffix, so the assertions compare short names in a fixed
 * order. Each test opens MainActivity through MainTestSupport.openMain with an OPEN_TYPE extra,
 * then waits for the expected fragment before checking tabs and dividers.
 */
package com.evneren.gdlottos.main

import android.view.View
import androidx.fragment.app.Fragment
import app.ui3.BetTabsFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wallet.history.WalletFragment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    private fun MainActivity.page(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * The fixed list sets the order of the returned names. Both INVISIBLE and GONE tabs are
     * dropped, since only VISIBLE passes the filter; signed out, for example, only home, joinNow,
     * liveChat and login remain.
     */
    private fun MainActivity.shownTabs() = listOf(R.id.homeLayout, R.id.joinNowLayout, R.id.liveChatLayout, R.id.loginLayout, R.id.walletLayout, R.id.profileLayout)
        .filter { findViewById<View>(it).visibility == View.VISIBLE }
        .map { resources.getResourceEntryName(it).removeSuffix("Layout") }

    @Test
    fun signedOutTheMainScreenOpensOnHomeWithTheJoinAndLoginTabs() {
        server.port()
        // An OPEN_TYPE that names no tab is ignored: the screen still opens on Home.
        val main = MainTestSupport.openMain("NOT_A_TAB")
        AppTestSupport.waitFor { main.page() as? BetTabsFragment }
        assertEquals(listOf("home", "joinNow", "liveChat", "login"), main.shownTabs())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.homeDivider).visibility)

        // The right panel of the main screen opens SettingActivity.
        main.findViewById<View>(R.id.rightPanel).performClick()
        val next = AppTestSupport.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals("SettingActivity", next.component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun signedInTheWalletAndProfileTabsShowAndOpenTypeChoosesTheTab() {
        server.port()
        AuthTestSupport.signIn()
        // OPEN_TYPE WALLET makes the screen open on WalletFragment instead of the home tab.
        val main = MainTestSupport.openMain("WALLET")
        AppTestSupport.waitFor { main.page() as? WalletFragment }
        // Signed in, joinNow and login are hidden and wallet and profile appear, while liveChat
        // stays.
        assertEquals(listOf("home", "liveChat", "wallet", "profile"), main.shownTabs())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.walletDivider).visibility)

        main.findViewById<View>(R.id.homeLayout).performClick()
        AppTestSupport.waitFor { main.page() as? BetTabsFragment }
        // After switching to home, the wallet divider is INVISIBLE rather than GONE, so it still
        // keeps its space in the layout.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.walletDivider).visibility)
    }
}
