/*
 * Signs in through the app with password "secret2" before each test, then fills
 * ChangePasswordActivity's three fields and taps submit. The tests cover the saved change, a
 * refused current password, a session the server has already ended, and the form's own
 * confirmation check. The server keeps the password between tests, so the success test sets it
 * back through AuthApi. tearDown stops Koin so the next test's sign-in starts a fresh session.
 */
package com.evneren.gdlottos.auth

import android.view.View
import android.widget.TextView
import app.network.ConfigHolder
import app.network.api.AuthApi
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.account.ui.activity.ChangePasswordActivity
import com.evneren.gdlottos.profile.ProfileTestSupport
import com.evneren.gdlottos.server.body.ChangePasswordParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import app.device.SessionManager
import com.evneren.gdlottos.module.authenticate.ui.activity.CustomSplashScreenActivity
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Change the password of the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    @Before
    fun start() {
        // The screen acts for the user kept in SessionManager, so the sign-in must finish before
        // submit builds the screen.
        AuthTestSupport.signIn("0198765432", "secret2")
    }

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * The field ids do not match their roles: monthInput takes the current password, yearInput the
     * new one and dayInput the confirmation, as the error tests below read them.
     */
    private fun submit(old: String, new: String, confirm: String): ChangePasswordActivity {
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        AuthTestSupport.type(screen.findViewById(R.id.monthInput), R.id.customEditTextView, old)
        AuthTestSupport.type(screen.findViewById(R.id.yearInput), R.id.customEditTextView, new)
        AuthTestSupport.type(screen.findViewById(R.id.dayInput), R.id.customEditTextView, confirm)
        screen.findViewById<View>(R.id.submitButton).performClick()
        return screen
    }

    @Test
    fun theNewPasswordIsSavedAndTheScreenCloses() {
        val screen = submit("secret2", "pass12", "pass12")
        // takeIf turns a false isFinishing into null, so waitFor keeps polling until the screen
        // closes.
        AppTestSupport.waitFor { screen.isFinishing.takeIf { it } }
        AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast() }
        // The new password now signs in; it is set back for the other tests.
        val api = ConfigHolder.create(AuthApi::class.java)
        // Changes "pass12" back to "secret2", the password the next test's sign-in uses;
        // blockingFirst waits for the server's answer and throws if the call fails.
        api.changePassword(ChangePasswordParams("pass12", "secret2", "secret2", "")).blockingFirst()
    }

    @Test
    fun aWrongCurrentPasswordIsShownOnItsField() {
        val screen = submit("not-my-password", "pass12", "pass12")
        val error = screen.findViewById<View>(R.id.monthInput).findViewById<TextView>(R.id.errorMaterialTextView)
        // The error is set when the server's answer arrives after the tap, so its text is polled
        // until it is non-empty.
        AppTestSupport.waitFor { error.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("The current password is incorrect.", error.text.toString())
        // The screen stays open so the field can be corrected.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anEndedSessionSignsOutAndRestartsTheApp() {
        val session = get<SessionManager>(SessionManager::class.java)
        // The server ends the session (as a sign-in elsewhere would).
        ProfileTestSupport.call("logout", "{}", session.getUserCover()!!.accessToken)
        submit("secret2", "pass12", "pass12")
        // The restart is started on the application, not on the screen, so it is read from the
        // application's shadow.
        val restart = AppTestSupport.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(CustomSplashScreenActivity::class.java.name, restart.component?.className)
        // The sign-out also clears the kept user.
        assertNull(session.getUserCover())
        assertEquals("Your session has ended. Please log in again.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMismatchedConfirmationIsCaughtByTheForm() {
        // The confirmation differs from the new password by one character, which the form rejects
        // on the confirmation field.
        val screen = submit("secret2", "pass12", "pass13")
        val error = screen.findViewById<View>(R.id.dayInput).findViewById<TextView>(R.id.errorMaterialTextView)
        AppTestSupport.waitFor { error.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("The passwords do not match", error.text.toString())
    }
}
