/*
 * Hosts the join tab (SocialLoginFragment) alone after the app has started, fills its name,
 * mobile, password and confirmation, and taps join. The country the join tab uses follows the one
 * picked on a login tab, and that choice decides whether the OTP field appears. Each field's error
 * is read from the errorMaterialTextView inside it and polled, because errors from the server
 * arrive after the tap.
 */
package com.evneren.gdlottos.auth

import android.view.View
import android.widget.TextView
import app.device.SessionManager
import app.register.RegisterFragment
import app.register.SocialLoginFragment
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

/** Register on the join tab (name, mobile with country, password and confirmation, OTP where the country asks for one). */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @Before
    fun start() = AuthTestSupport.startApp()

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * inputA takes the name, inputD the mobile, inputB the password and inputF its confirmation;
     * both passwords match, so the form's password checks pass.
     */
    private fun fill(root: View, mobile: String) {
        AuthTestSupport.type(root.findViewById(R.id.inputA), R.id.customEditTextView, "New Player")
        AuthTestSupport.type(root.findViewById(R.id.inputD), R.id.customPhoneNumberEditText, mobile)
        AuthTestSupport.type(root.findViewById(R.id.inputB), R.id.customEditTextView, "pass12")
        AuthTestSupport.type(root.findViewById(R.id.inputF), R.id.customEditTextView, "pass12")
    }

    /**
     * Answers an empty string while the field shows no error, which the takeIf probes treat as not
     * yet.
     */
    private fun errorOf(root: View, field: Int): String =
        root.findViewById<View>(field).findViewById<TextView>(R.id.errorMaterialTextView).text.toString()

    @Test
    fun aNewPlayerJoinsAndTheMainScreenOpens() {
        val (host, fragment) = AuthTestSupport.host(SocialLoginFragment())
        val root = fragment.requireView()
        // A mobile the server has not registered; the next test uses the demo user's mobile, which
        // is taken.
        fill(root, "0111222333")
        root.findViewById<View>(R.id.submitButton).performClick()
        val next = AppTestSupport.waitFor { shadowOf(host).nextStartedActivity }
        assertEquals("com.evneren.gdlottos.module.main.ui.activity.MainActivity", next.component?.className)
        assertEquals("MYR", get<SessionManager>(SessionManager::class.java).getUserCover()?.currency)
    }

    @Test
    fun aTakenMobileIsShownOnTheMobileField() {
        val (host, fragment) = AuthTestSupport.host(SocialLoginFragment())
        val root = fragment.requireView()
        fill(root, "0123456789")
        root.findViewById<View>(R.id.submitButton).performClick()
        AppTestSupport.waitFor { errorOf(root, R.id.inputD).takeIf { it.isNotEmpty() } }
        assertEquals("The mobile has already been taken.", errorOf(root, R.id.inputD))
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun aCountryThatVerifiesByOtpNeedsTheOtpSentFirst() {
        // Singapore, chosen on the login tab, asks for an OTP: its field and the send button appear.
        val (login, loginTab) = AuthTestSupport.host(RegisterFragment())
        // Position 1 is the picker's second row; the join tab hosted next reads the country picked
        // here.
        AuthTestSupport.pickCountry(login, loginTab.requireView().findViewById(R.id.firstSpinner), 1)
        val (host, fragment) = AuthTestSupport.host(SocialLoginFragment())
        val root = fragment.requireView()
        // The OTP field inputE shows only once the join tab uses the picked country.
        AppTestSupport.waitFor { root.findViewById<View>(R.id.inputE).takeIf { it.visibility == View.VISIBLE } }
        val send = root.findViewById<View>(R.id.inputD).findViewById<TextView>(R.id.extraButton)
        assertEquals("Send OTP", send.text.toString())

        fill(root, "0111222444")
        root.findViewById<View>(R.id.submitButton).performClick()
        // With no OTP typed, the form stops the request before it reaches the server.
        AppTestSupport.waitFor { errorOf(root, R.id.inputE).takeIf { it.isNotEmpty() } }
        assertEquals("OTP is required", errorOf(root, R.id.inputE))

        // A code typed before any OTP was sent is refused by the server.
        AuthTestSupport.type(root.findViewById(R.id.inputE), R.id.customEditTextView, "123456")
        Thread.sleep(600) // the join button takes one tap per half second
        root.findViewById<View>(R.id.submitButton).performClick()
        // Polled for the server's text, since "OTP is required" is still shown and would end a
        // plain non-empty wait at once.
        AppTestSupport.waitFor { errorOf(root, R.id.inputE).takeIf { it.startsWith("Request") } }
        assertEquals("Request an OTP for this mobile first.", errorOf(root, R.id.inputE))

        send.performClick()
        // Once sent, the button shows a countdown whose text ends in "s", which marks the send as
        // done.
        AppTestSupport.waitFor { send.text.toString().takeIf { it.endsWith("s") && it != "Send OTP" } }
        // The same half-second gap between taps as before.
        Thread.sleep(600)
        root.findViewById<View>(R.id.submitButton).performClick()
        val next = AppTestSupport.waitFor { shadowOf(host).nextStartedActivity }
        assertEquals("com.evneren.gdlottos.module.main.ui.activity.MainActivity", next.component?.className)
        // The currency follows the picked country, unlike the first test's "MYR".
        assertEquals("SGD", get<SessionManager>(SessionManager::class.java).getUserCover()?.currency)
    }
}
