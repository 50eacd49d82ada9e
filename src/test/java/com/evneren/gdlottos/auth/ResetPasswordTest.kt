/*
 * Opens ResetPasswordActivity from the login tab's forgot-password link, fills the mobile and
 * email and taps reset. The first test hosts the tab alone and picks a country through
 * SpinnerPickerActivity; the second goes through the full app launch and the main screen's Login
 * tab. A sent link closes the screen and shows a toast naming the email, while a bad email keeps
 * the screen open with the error on the email field.
 */
package com.evneren.gdlottos.auth

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.register.RegisterFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.module.authenticate.ui.activity.ResetPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Reset the password from the login tab's forgot-password link. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    @Before
    fun start() = AuthTestSupport.startApp()

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * The intent's target is checked before it is built, so a link that opens another screen fails
     * here rather than on a missing view.
     */
    private fun openReset(): ResetPasswordActivity {
        val (host, fragment) = AuthTestSupport.host(RegisterFragment())
        fragment.requireView().findViewById<View>(R.id.forgetPasswordTextView).performClick()
        val intent = AppTestSupport.waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(ResetPasswordActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
    }

    @Test
    fun theResetLinkIsSentForTheAccountsMobileAndEmail() {
        val reset = openReset()
        // Malaysia is picked on the country picker (the screen starts at the last country).
        reset.findViewById<View>(R.id.customCountryPickerLayout).performClick()
        // The picker is only recorded as started, so the test builds it from that intent.
        val pickerIntent = AppTestSupport.waitFor { shadowOf(reset).nextStartedActivity }
        assertEquals(SpinnerPickerActivity::class.java.name, pickerIntent.component?.className)
        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, pickerIntent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.rvForm)
        // The RecyclerView has no size until it is laid out, so findViewHolderForAdapterPosition
        // stays null; layout is repeated on each poll until row 0 is bound.
        AppTestSupport.waitFor { list.layout(0, 0, 1000, 2000); list.findViewHolderForAdapterPosition(0) }!!.itemView.performClick()
        val code = reset.findViewById<TextView>(R.id.customCountryCodeText)
        // The code changes after the tap returns, so it is polled until it reads "60".
        AppTestSupport.waitFor { code.text.toString().takeIf { it == "60" } }

        AuthTestSupport.type(reset.findViewById(R.id.mobileEditText), R.id.customPhoneNumberEditText, "0123456789")
        AuthTestSupport.type(reset.findViewById(R.id.requestEditText), R.id.customEditTextView, "demo@gdlotto.example")
        reset.findViewById<View>(R.id.resetPasswordButton).performClick()

        // The screen closes only after the server's answer, which also brings the toast read
        // below.
        AppTestSupport.waitFor { reset.isFinishing.takeIf { it } }
        assertEquals(
            "A link to reset the password has been sent to demo@gdlotto.example.",
            ShadowToast.getTextOfLatestToast(),
        )
    }

    @Test
    fun aBadEmailIsCaughtByTheForm() {
        // Goes through launch rather than a hosted tab, so the link is tapped inside the main
        // screen.
        val main = AppTestSupport.launch()
        main.findViewById<View>(R.id.loginLayout).performClick()
        // The Login tab's page is added after the click, so the link's view is polled for.
        AppTestSupport.waitFor { main.findViewById<View>(R.id.forgetPasswordTextView) }.performClick()
        // next builds the screen that the main screen started, as the system would.
        val reset = AppTestSupport.next<ResetPasswordActivity>(main)
        AuthTestSupport.type(reset.findViewById(R.id.mobileEditText), R.id.customPhoneNumberEditText, "0123456789")
        AuthTestSupport.type(reset.findViewById(R.id.requestEditText), R.id.customEditTextView, "not-an-email")
        reset.findViewById<View>(R.id.resetPasswordButton).performClick()
        val error = reset.findViewById<View>(R.id.requestEditText).findViewById<TextView>(R.id.errorMaterialTextView)
        assertEquals("Incorrect email format", AppTestSupport.waitFor { error.text.toString().takeIf { it.isNotEmpty() } })
        // Unlike a sent link, a form error leaves the screen open.
        assertFalse(reset.isFinishing)
    }
}
