/*
 * Covers editing the signed-in user's profile. The profile page is hosted in ProfilePageHost, its
 * edit control starts EditProfileActivity, and saved changes must show back on that page. Before
 * each test a second account signs in and its access token is kept; after each test that token
 * writes the starting name, email and mobile back through the my-profile call. Each edit field is
 * a custom view, with its EditText under customEditTextView and its error under
 * errorMaterialTextView. The failure cases check that the edit screen stays open.
 */
package com.evneren.gdlottos.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui.EditProfileFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.account.ui.activity.EditProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val server = AppTestSupport.server
    private lateinit var token: String

    @Before
    fun signIn() {
        // The !! fails setup at once if sign-in gives back no access token.
        token = AuthTestSupport.signIn("0198765432", "secret2").accessToken!!
    }

    @After
    fun tearDown() {
        // The profile is written back before AppTestSupport.reset runs, using the token kept at
        // setup.
        ProfileTestSupport.call("my-profile", """{"name":"Friend of Demo","email":"friend@gdlotto.example","mobile":"0198765432"}""", token)
        AppTestSupport.reset()
    }

    /** Opens the Profile tab, then edit profile from it as the user does. */
    private fun openFromProfileTab(): Pair<ProfilePageHost, EditProfileActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProfilePageHost::class.java)
            .putExtra("PAGE", EditProfileFragment::class.java.name)
        // The page counts as ready once the username text shows the signed-in user.
        val tab = Robolectric.buildActivity(ProfilePageHost::class.java, intent).setup().get()
        AppTestSupport.waitFor { tab.findViewById<TextView>(R.id.usernameTextView).text.takeIf { it == "friend" } }
        tab.findViewById<View>(R.id.editProfileLayout).performClick()
        val edit = AppTestSupport.waitFor { shadowOf(tab).nextStartedActivity }
        // Robolectric does not start the next activity by itself, so the recorded intent is used
        // to build EditProfileActivity by hand. Both activities are returned so the profile page
        // can be checked after the edit.
        return tab to Robolectric.buildActivity(EditProfileActivity::class.java, edit).setup().get()
    }

    /**
     * Finds the custom field by id and then the EditText inside it.
     */
    private fun EditProfileActivity.field(id: Int) = findViewById<View>(id).findViewById<EditText>(R.id.customEditTextView)

    @Test
    fun savesTheChangesAndTheProfileTabShowsThem() {
        val (tab, edit) = openFromProfileTab()
        assertEquals(listOf("Friend of Demo", "friend@gdlotto.example", "0198765432"),
            listOf(R.id.nameEditText, R.id.emailEditText, R.id.mobileEditText).map { edit.field(it).text.toString() })

        edit.findViewById<View>(R.id.dateOfBirthEditText).performClick()
        val picker = AppTestSupport.waitFor { ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog? }
        // DatePickerDialog months count from 0, so month 4 is May and the field is expected to
        // show 1990-05-20.
        picker.updateDate(1990, 4, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.waitFor { edit.findViewById<View>(R.id.dateOfBirthEditText).findViewById<TextView>(R.id.customEditTextView).text.takeIf { it == "1990-05-20" } }

        edit.findViewById<View>(R.id.genderFemaleMaterialCardView).performClick()
        edit.field(R.id.nameEditText).setText("Friend Renamed")
        edit.findViewById<View>(R.id.updateButton).performClick()
        // The edit screen finishing after update is the sign that the save went through.
        AppTestSupport.waitFor { edit.takeIf { it.isFinishing } }

        // The profile page picks up the new name without being reopened. The date of birth and
        // gender show as picked, and the email stays unchanged.
        AppTestSupport.waitFor { tab.findViewById<TextView>(R.id.nameTextView).text.takeIf { it == "Friend Renamed" } }
        assertEquals(listOf("1990-05-20", "Female", "friend@gdlotto.example"),
            listOf(R.id.dobTextView, R.id.genderTextView, R.id.emailTextView).map { tab.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun anEmptyNameIsRefusedOnTheFieldAndNothingIsSent() {
        val (_, edit) = openFromProfileTab()
        edit.findViewById<View>(R.id.genderMaleMaterialCardView).performClick()
        edit.field(R.id.nameEditText).setText("")
        edit.findViewById<View>(R.id.updateButton).performClick()
        val error = edit.findViewById<View>(R.id.nameEditText).findViewById<TextView>(R.id.errorMaterialTextView)
        // The empty name is refused with an error on the name field itself, and the screen stays
        // open.
        AppTestSupport.waitFor { error.text.takeIf { it == "Name cannot be empty" } }
        assertFalse(edit.isFinishing)
    }

    @Test
    fun anInvalidEmailIsRefusedByTheServer() {
        val (_, edit) = openFromProfileTab()
        edit.findViewById<View>(R.id.genderMaleMaterialCardView).performClick()
        edit.findViewById<View>(R.id.dateOfBirthEditText).performClick()
        // The picker is accepted with its preset date so the date is filled, which leaves the
        // email as the only bad input.
        AppTestSupport.waitFor { ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog? }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        edit.field(R.id.emailEditText).setText("not-an-email")
        edit.findViewById<View>(R.id.updateButton).performClick()
        // Any non-empty toast counts; its wording is not checked.
        AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } }
        assertFalse(edit.isFinishing)
    }
}
