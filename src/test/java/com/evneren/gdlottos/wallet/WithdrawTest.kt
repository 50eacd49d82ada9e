/*
 * Tests the withdraw screen against the test server. open builds WithdrawActivity and waits until
 * either the saved-bank layout or the empty-bank layout is visible, which marks the bank list as
 * loaded. One test withdraws to the signed-in user's saved bank, checking the masked balance, the
 * eye icon, the server's limit error, the new balance and the history hand-off. The other gives
 * the second user exactly one bank and removes it.
 */
package com.evneren.gdlottos.wallet

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * Reads the valueText child of a labelled row, such as the bank name or account number.
     */
    private fun Activity.text(id: Int) = findViewById<View>(id).findViewById<TextView>(R.id.valueText).text.toString()

    private fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Reports which drawable resource the icon was created from, so the open and closed eye can be
     * told apart.
     */
    private fun Activity.eye() = shadowOf(findViewById<android.widget.ImageView>(R.id.balanceVisibilityImageView).drawable).createdFromResId

    private fun open(): WithdrawActivity {
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        // Either layout being visible shows that the bank answer was applied; which one it is, the
        // test checks.
        AppTestSupport.waitFor { withdraw.takeIf { it.visible(R.id.bankLayout) || it.visible(R.id.emptyBankLayout) } }
        return withdraw
    }

    @Test
    fun aWithdrawalToTheSavedBankIsTakenAndTheHistoryOpens() {
        // signIn returns the user, whose balance gives the expected figures below.
        val user = AuthTestSupport.signIn()
        val withdraw = open()
        assertEquals("Maybank", withdraw.text(R.id.bankNameTextView))
        assertEquals("MYR *****", withdraw.findViewById<TextView>(R.id.balanceTextView).text.toString())
        assertEquals(R.drawable.ic_eye_close, withdraw.eye())
        withdraw.findViewById<View>(R.id.balanceVisibilityImageView).performClick()
        AppTestSupport.waitFor { withdraw.eye().takeIf { it == R.drawable.ic_eye_open } }
        // setScale(2) without a rounding mode needs the balance to be exact at two decimals, e.g.
        // 1000.0 gives "MYR 1000.00".
        assertEquals("MYR ${BigDecimal(user.balance!!.toDouble()).setScale(2)}", withdraw.findViewById<TextView>(R.id.balanceTextView).text.toString())
        val amount = withdraw.findViewById<View>(R.id.amountText).findViewById<EditText>(R.id.customEditTextView)

        // Above the limit of 5000 the server refuses, and the field says why.
        amount.setText("6000")
        withdraw.findViewById<View>(R.id.submitButton).performClick()
        val error = withdraw.findViewById<View>(R.id.amountText).findViewById<TextView>(R.id.errorMaterialTextView)
        // Only "from 50 to 5000" is matched, so the wording around the range may change.
        AppTestSupport.waitFor { error.text.toString().takeIf { it.contains("from 50 to 5000") } }

        amount.setText("100")
        Thread.sleep(600) // the submit button takes one click in 500 ms
        withdraw.findViewById<View>(R.id.submitButton).performClick()
        val history = AppTestSupport.waitFor { shadowOf(withdraw).nextStartedActivity }
        assertEquals("com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity", history.component?.className)
        assertEquals("WITHDRAW_ORDER", history.getStringExtra("OPEN_TYPE"))
        // The screen must show the balance less 100 before it finishes, e.g. 1000.0 gives "MYR
        // 900.00".
        val left = BigDecimal(user.balance!!.toDouble()).subtract(BigDecimal(100)).setScale(2)
        assertEquals("MYR $left", withdraw.findViewById<TextView>(R.id.balanceTextView).text.toString())
        assertTrue(withdraw.isFinishing)
    }

    @Test
    fun theSavedBankCanBeRemoved() {
        val friend = AuthTestSupport.signIn("0198765432", "secret2")
        // Banks left by earlier tests are removed first, so after add-bank the friend has exactly
        // this one.
        WalletTestSupport.removeBanks(friend.accessToken)
        WalletTestSupport.post("add-bank", """{"bank_name":"cimb","bank_acc_no":"80001234","bank_holder_name":"Friend"}""", friend.accessToken)
        val withdraw = open()
        assertEquals("80001234", withdraw.text(R.id.bankAccNoTextView))
        withdraw.findViewById<View>(R.id.removeBankLayout).performClick()
        // Both layouts are checked, so a screen that shows the empty layout while the bank layout
        // stays visible fails.
        AppTestSupport.waitFor { withdraw.takeIf { it.visible(R.id.emptyBankLayout) && !it.visible(R.id.bankLayout) } }
    }
}
