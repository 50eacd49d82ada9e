/*
 * Exercises the profile page hosted in ProfilePageHost: the user's fields, copying the username,
 * the edit-profile and add-bank launches, and removing a bank through a confirm dialog. It also
 * checks the birth-date picker in the edit screen, opened from the full app. Tests set up server
 * state with ProfileTestSupport.call before opening the page. The page fills in its data after it
 * opens, so each test waits for the username or bank text before acting.
 */
package com.evneren.gdlottos.profile

import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui.EditProfileFragment
import app.ui4.CommonDialogFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.account.ui.activity.EditProfileActivity
import com.evneren.gdlottos.server.response.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog

/**
 * Robolectric runs each test against a simulated Android framework inside the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * Sets PAGE to EditProfileFragment and drives the host through setup, so the page is created,
     * started and resumed before views are read.
     */
    private fun openTab(): ProfilePageHost {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProfilePageHost::class.java)
            .putExtra("PAGE", EditProfileFragment::class.java.name)
        return Robolectric.buildActivity(ProfilePageHost::class.java, intent).setup().get()
    }

    /**
     * Answers the text of the TextView with the given id as a String, so it can be compared with
     * plain strings.
     */
    private fun ProfilePageHost.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Uses the default account, whose profile supplies every value asserted below.
     */
    @Test
    fun showsTheUserAndCopiesTheUsernameAndOpensEditProfileAndAddBank() {
        AuthTestSupport.signIn()
        val tab = openTab()
        AppTestSupport.waitFor { tab.text(R.id.usernameTextView).takeIf { it == "demo" } }
        // The expected values follow the view order: name, email, date of birth, gender, then the
        // bank line of bank name and account number.
        assertEquals(listOf("Demo Player", "demo@gdlotto.example", "1990-07-01", "Male", "Maybank 1122334455"),
            listOf(R.id.nameTextView, R.id.emailTextView, R.id.dobTextView, R.id.genderTextView, R.id.bankListTextView).map { tab.text(it) })
        // With a bank on file the remove row is visible; the removal test checks that it hides
        // once the list is empty.
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.removeBankLayout).visibility)

        tab.findViewById<View>(R.id.usernameLinearLayout).performClick()
        // A non-null primaryClip means the copy has happened.
        AppTestSupport.waitFor { (tab.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip }
        assertEquals("demo", (tab.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)

        tab.findViewById<View>(R.id.editProfileLayout).performClick()
        // nextStartedActivity answers null until an activity is started, and each call consumes
        // that intent, so every launch is read right after its own click.
        val edit = AppTestSupport.waitFor { shadowOf(tab).nextStartedActivity }
        assertEquals("EditProfileActivity", edit.component!!.className.substringAfterLast('.'))
        // The edit screen receives the whole user as the OBJECT parcelable extra.
        assertEquals("Demo Player", edit.getParcelableExtra("OBJECT", User::class.java)!!.name)

        tab.findViewById<View>(R.id.addBankLinearLayout).performClick()
        val withdraw = AppTestSupport.waitFor { shadowOf(tab).nextStartedActivity }
        assertEquals("WithdrawActivity", withdraw.component!!.className.substringAfterLast('.'))
        assertEquals("PROFILE", withdraw.getStringExtra("OPEN_TYPE"))
    }

    /**
     * Removes a bank the test added itself, then confirms the dialog.
     */
    @Test
    fun removesTheFirstBankAfterTheDialog() {
        // The second account has a bank added through the API, so the page has one to remove.
        val token = AuthTestSupport.signIn("0198765432", "secret2").accessToken
        ProfileTestSupport.call("add-bank", """{"bank_name":"maybank","bank_acc_no":"99887766","bank_holder_name":"Friend"}""", token)
        val tab = openTab()
        // Waiting for the added account number ensures the bank list has loaded before the remove
        // row is tapped.
        AppTestSupport.waitFor { tab.text(R.id.bankListTextView).takeIf { it.contains("99887766") } }

        tab.findViewById<View>(R.id.removeBankLayout).performClick()
        // The confirm dialog is a child of the page fragment; the block answers null until the
        // dialog's view exists.
        val dialog = AppTestSupport.waitFor {
            tab.supportFragmentManager.findFragmentByTag("page")!!.childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull()?.view
        }
        dialog.findViewById<View>(R.id.positive_button).performClick()
        // Once the only bank is gone the list text is empty and the remove row is GONE.
        AppTestSupport.waitFor { tab.text(R.id.bankListTextView).takeIf { it.isEmpty() } }
        assertEquals(View.GONE, tab.findViewById<View>(R.id.removeBankLayout).visibility)
    }

    /**
     * Starts the full app signed in as the first account, unlike the other tests, which host the
     * page alone.
     */
    @Test
    fun theBirthDateFieldOpensItsPickerAtTheSavedDate() {
        val main = AppTestSupport.launch("0123456789", "secret1")
        main.findViewById<View>(R.id.profileLayout).performClick()
        AppTestSupport.waitFor { main.findViewById<TextView>(R.id.usernameTextView)?.takeIf { it.text == "demo" } }
        main.findViewById<View>(R.id.editProfileLayout).performClick()
        AppTestSupport.next<EditProfileActivity>(main).findViewById<View>(R.id.dateOfBirthEditText).performClick()
        val picker = AppTestSupport.waitFor { ShadowDatePickerDialog.getLatestDialog() as? DatePickerDialog }.datePicker
        // DatePicker months are zero-based, so the profile's seventh month reads back as 6.
        assertEquals(listOf(1990, 6, 1), listOf(picker.year, picker.month, picker.dayOfMonth))
    }
}
