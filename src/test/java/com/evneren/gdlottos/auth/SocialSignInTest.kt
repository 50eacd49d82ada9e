/*
 * Taps the Google or Facebook card on the login or join tab, waits for the social register dialog
 * that the tab adds to its child fragment manager, and confirms it. A finished sign-in shows as
 * the hosting activity finishing, and the stored user's username names the provider's account. The
 * first two tests host a tab alone; the last one goes through the full app launch and the main
 * screen's Login tab.
 */
package com.evneren.gdlottos.auth

import android.view.View
import android.widget.TextView
import app.device.SessionManager
import app.register.RegisterFragment
import app.register.SocialLoginFragment
import app.register.SocialRegisterFormFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** Sign in with Google or Facebook (the local stand-in accounts), then confirm the social register dialog. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    @Before
    fun start() = AuthTestSupport.startApp()

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun aGoogleAccountRegistersThroughTheCountryDialog() {
        // Hosted alone, the tab's own activity is the one expected to finish.
        val (host, fragment) = AuthTestSupport.host(RegisterFragment())
        fragment.requireView().findViewById<View>(R.id.googleCardView).performClick()
        val dialog = AppTestSupport.waitFor {
            // The dialog belongs to the tab's childFragmentManager, not the activity's, so it is
            // looked up there.
            fragment.childFragmentManager.fragments.filterIsInstance<SocialRegisterFormFragment>().firstOrNull()?.view
        }
        val country = dialog.findViewById<TextView>(R.id.customEditTextView)
        // The country field fills after the dialog is shown, so it is polled before it is read.
        AppTestSupport.waitFor { country.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Malaysia", country.text.toString())
        dialog.findViewById<View>(R.id.actionButton).performClick()
        // The stored user is checked only after the host finishes, which marks the sign-in as
        // done.
        AppTestSupport.waitFor { host.isFinishing.takeIf { it } }
        assertEquals("google_local.user@example.com", get<SessionManager>(SessionManager::class.java).getUserCover()?.username)
    }

    @Test
    fun aFacebookAccountRegistersFromTheJoinTab() {
        val (host, fragment) = AuthTestSupport.host(SocialLoginFragment())
        // The join tab opens the same dialog; its default country is confirmed without being read.
        fragment.requireView().findViewById<View>(R.id.facebookCardView).performClick()
        val dialog = AppTestSupport.waitFor {
            fragment.childFragmentManager.fragments.filterIsInstance<SocialRegisterFormFragment>().firstOrNull()?.view
        }
        dialog.findViewById<View>(R.id.actionButton).performClick()
        AppTestSupport.waitFor { host.isFinishing.takeIf { it } }
        assertEquals("facebook_1000000000001", get<SessionManager>(SessionManager::class.java).getUserCover()?.username)
    }

    @Test
    fun theLoginTabsFacebookCardSignsInWithFacebook() {
        // Through the full app, the main screen itself is the activity that finishes.
        val main = AppTestSupport.launch()
        main.findViewById<View>(R.id.loginLayout).performClick()
        // The container may still hold the previous page just after the click, so the safe cast
        // waits for a RegisterFragment that has a view.
        val tab = AppTestSupport.waitFor { (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? RegisterFragment)?.takeIf { it.view != null } }
        tab.requireView().findViewById<View>(R.id.facebookCardView).performClick()
        val dialog = AppTestSupport.waitFor {
            tab.childFragmentManager.fragments.filterIsInstance<SocialRegisterFormFragment>().firstOrNull()?.view
        }
        dialog.findViewById<View>(R.id.actionButton).performClick()
        AppTestSupport.waitFor { main.isFinishing.takeIf { it } }
        assertEquals("facebook_1000000000001", get<SessionManager>(SessionManager::class.java).getUserCover()?.username)
    }
}
