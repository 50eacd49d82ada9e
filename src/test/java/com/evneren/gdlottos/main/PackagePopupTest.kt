/*
 * Signs in as an account that must choose a package and follows the package popup the main screen
 * then shows: pick a rank, confirm it, and check that the session no longer flags a pending
 * choice. The popup is found among the activity's top-level fragments, while its confirm dialog
 * sits in the popup's own child fragment manager.
 */
package com.evneren.gdlottos.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.article.ui.PackageTabsFragment
import app.device.SessionManager
import app.ui4.CommonDialogFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackagePopupTest {
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun aUserWhoMustChooseAPackagePicksARankAndConfirmsIt() {
        server.port()
        AuthTestSupport.signIn("0198765432", "secret2")
        val main = MainTestSupport.openMain()
        val popup = AppTestSupport.waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<PackageTabsFragment>().firstOrNull()
        }
        // The condition childCount > 1 makes sure row 1, the one read and clicked below, is
        // attached.
        val ranks = AppTestSupport.waitFor { popup.view?.findViewById<RecyclerView>(R.id.rankRecyclerView)?.takeIf { it.childCount > 1 } }
        assertEquals("Gold", ranks.getChildAt(1).findViewById<TextView>(R.id.rankNameTextView).text.toString())
        val proceed = popup.requireView().findViewById<View>(R.id.proceedButton)
        // Proceed stays disabled until a rank is selected.
        assertFalse(proceed.isEnabled)

        ranks.getChildAt(1).performClick()
        AppTestSupport.waitFor { proceed.isEnabled.takeIf { it } }
        proceed.performClick()
        val confirm = AppTestSupport.waitFor {
            popup.childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull()?.view
        }
        confirm.findViewById<View>(R.id.positive_button).performClick()
        // The popup counts as closed once it is no longer added to its fragment manager.
        AppTestSupport.waitFor { popup.isAdded.takeIf { !it } }
        // assertEquals with false is used rather than assertFalse, so a missing user or a null
        // flag fails as well.
        assertEquals(false, GlobalContext.get().get<SessionManager>().currentUser()?.selectPackageFlag)
    }
}
