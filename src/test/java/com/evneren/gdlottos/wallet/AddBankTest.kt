/*
 * Signs in as a second user and removes that user's banks, so the withdraw screen shows its empty
 * state. The test then adds a bank through the AddBankFragment sheet. Submitting it blank shows an
 * error under each field. The bank is chosen through SpinnerPickerActivity, whose reply is faked
 * as an activity result, and a valid submit closes the sheet. A fresh WithdrawActivity then shows
 * the new account number, and removing the bank brings back the empty state.
 */
package com.evneren.gdlottos.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.model.SpinnerType
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.base.SpinnerOutputModel
import com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wallet.bank.AddBankFragment

@RunWith(RobolectricTestRunner::class)
class AddBankTest {
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * Each custom input row wraps an inner customEditTextView, and this helper reaches through the
     * row's id to that EditText.
     */
    private fun View.input(id: Int): EditText = findViewById<View>(id).findViewById(R.id.customEditTextView)

    /**
     * Each row has its own errorMaterialTextView, so errors are read field by field.
     */
    private fun View.error(id: Int) = findViewById<View>(id).findViewById<TextView>(R.id.errorMaterialTextView)

    private fun open(): WithdrawActivity {
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        // Returns only once the empty-bank layout is visible, so the caller must use a user with
        // no banks, or the wait never ends.
        AppTestSupport.waitFor { withdraw.takeIf { it.findViewById<View>(R.id.emptyBankLayout).visibility == View.VISIBLE } }
        return withdraw
    }

    @Test
    fun aBankPickedOnThePickerIsAddedFromTheWithdrawScreen() {
        val friend = AuthTestSupport.signIn("0198765432", "secret2")
        // Clearing the user's banks first is what lets open() reach its empty-state condition.
        WalletTestSupport.removeBanks(friend.accessToken)
        val withdraw = open()
        withdraw.findViewById<View>(R.id.addBankLinearLayout).performClick()
        val sheet = AppTestSupport.waitFor {
            withdraw.supportFragmentManager.fragments.filterIsInstance<AddBankFragment>().firstOrNull()?.view
        }

        // Nothing filled in: each field says what it needs.
        sheet.findViewById<View>(R.id.submitButton).performClick()
        // One click on submit triggers the validation. The first field's error is polled, and the
        // second is read directly afterwards.
        AppTestSupport.waitFor { sheet.error(R.id.accountNumberInput).text.toString().takeIf { it == "The bank account number is required." } }
        assertEquals("The account holder's name is required.", sheet.error(R.id.accountNameInput).text.toString())

        sheet.findViewById<View>(R.id.bankSpinner).performClick()
        // The picker is started for a result. receiveResult hands back a SpinnerOutputModel of
        // type BANK with value 1, which the sheet shows as CIMB Bank.
        val picker = AppTestSupport.waitFor { shadowOf(withdraw).nextStartedActivityForResult }
        assertEquals("com.evneren.gdlottos.common.activity.SpinnerPickerActivity", picker.intent.component?.className)
        shadowOf(withdraw).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("OBJECT", SpinnerOutputModel(SpinnerType.BANK, 1)))
        AppTestSupport.waitFor { sheet.findViewById<View>(R.id.bankSpinner).findViewById<TextView>(R.id.customEditTextView).text.toString().takeIf { it == "CIMB Bank" } }

        sheet.input(R.id.accountNumberInput).setText("12345678")
        sheet.input(R.id.accountNameInput).setText("Friend")
        Thread.sleep(600) // the submit button takes one click in 500 ms
        sheet.findViewById<View>(R.id.submitButton).performClick()
        // The sheet leaving the fragment manager is the sign that the submit went through.
        AppTestSupport.waitFor { withdraw.supportFragmentManager.fragments.none { it is AddBankFragment }.takeIf { it } }

        // The withdraw screen opened again shows the new bank; removing it leaves the user as before.
        val again = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        // The account number sits in the valueText of a labelled row.
        val accountNo = again.findViewById<View>(R.id.bankAccNoTextView).findViewById<TextView>(R.id.valueText)
        AppTestSupport.waitFor { accountNo.text.toString().takeIf { it == "12345678" } }
        again.findViewById<View>(R.id.removeBankLayout).performClick()
        // Removing the bank returns the second user to having no banks, the state open() expects.
        AppTestSupport.waitFor { again.takeIf { it.findViewById<View>(R.id.emptyBankLayout).visibility == View.VISIBLE } }
    }
}
