/*
 * Starts the app before each test, so the splash has stored the master data, then hosts the login
 * tab (RegisterFragment) alone in TabHostActivity and submits it through
 * AuthTestSupport.submitLogin. The tests cover a successful login, a refusal from the server shown
 * as a toast, and the form's own empty-password check. A failed login is confirmed by the host
 * having started no screen.
 */
package com.evneren.gdlottos.auth

import android.view.View
import android.widget.TextView
import app.device.SessionManager
import app.register.RegisterFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Log in on the login tab with mobile number, country and password. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun start() = AuthTestSupport.startApp()

    @After
    fun tearDown() = AppTestSupport.reset()

    private fun fillAndSubmit(mobile: String, password: String) = AuthTestSupport.submitLogin(mobile, password)

    @Test
    fun theDemoUserLogsInAndTheMainScreenOpens() {
        // This host is used only to read the country code, then finished before submitLogin builds
        // a host of its own.
        val (activity, fragment) = AuthTestSupport.host(RegisterFragment())
        // The first country of the master data is shown beside the number.
        val code = fragment.requireView().findViewById<TextView>(R.id.customCountryCodeText).text.toString()
        // The tab starts at the first country in the stored master data.
        assertEquals("60", code)
        activity.finish()

        val (host, _) = fillAndSubmit("0123456789", "secret1")
        val next = AppTestSupport.waitFor { shadowOf(host).nextStartedActivity }
        assertEquals("com.evneren.gdlottos.module.main.ui.activity.MainActivity", next.component?.className)
        val session = get<SessionManager>(SessionManager::class.java)
        assertEquals("demo", session.getUserCover()?.username)
        // The currency is kept in the session alongside the user.
        assertEquals("MYR", session.getCurrency())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val (host, _) = fillAndSubmit("0123456789", "wrong-password")
        val toast = AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals("The login ID or password is incorrect.", toast)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun anEmptyPasswordShowsTheFormsOwnCheck() {
        val (host, fragment) = fillAndSubmit("0123456789", "")
        val error = fragment.requireView().findViewById<View>(R.id.secondSpinner)
            .findViewById<TextView>(R.id.errorMaterialTextView)
        // The error text may be set after the click returns, so it is polled before the assertions
        // read it.
        AppTestSupport.waitFor { error.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Password is required", error.text.toString())
        assertEquals(View.VISIBLE, error.visibility)
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
