/*
 * Checks the credit transfer screen against the test server while signed in as the second user.
 * The test covers the country code hint on the mobile field and the required-field error on an
 * empty submit. It then checks the toast that refuses an amount above the balance, and the
 * hand-off to the transfer history once a valid transfer goes through. Each field is a compound
 * view, so the helpers reach its EditText and error text through the field's id first.
 */
package com.evneren.gdlottos.wallet

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.wallet.ui.activity.TransferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * customEditTextView and errorMaterialTextView are the inner ids shared by every field, so the
     * outer id picks the field.
     */
    private fun Activity.input(id: Int): EditText = findViewById<View>(id).findViewById(R.id.customEditTextView)

    private fun Activity.error(id: Int) = findViewById<View>(id).findViewById<TextView>(R.id.errorMaterialTextView)

    private fun Activity.submit() {
        Thread.sleep(600) // the transfer button takes one click in 500 ms
        findViewById<View>(R.id.transferButton).performClick()
    }

    @Test
    fun creditGoesToAnotherUserByMobileNumberAndTheTransferHistoryOpens() {
        AuthTestSupport.signIn("0198765432", "secret2")
        val transfer = Robolectric.buildActivity(TransferActivity::class.java).setup().get()
        // The number goes out after the country code of the user's currency, shown as its hint.
        assertEquals("60", AppTestSupport.waitFor { transfer.input(R.id.currencyText).hint?.toString() })

        transfer.submit()
        // Submitting with nothing typed must show the required message under the number field.
        AppTestSupport.waitFor { transfer.error(R.id.currencyText).text.toString().takeIf { it == "Please fill out this field." } }

        // More than the 50.00 the friend has is refused.
        transfer.input(R.id.currencyText).setText("0123456789")
        transfer.input(R.id.amountText).setText("80")
        transfer.submit()
        AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("balance", ignoreCase = true) } }
        // A refused transfer must start no activity, so nextStartedActivity is null.
        assertEquals(null, shadowOf(transfer).nextStartedActivity)

        // 5 is below the friend's balance, so this submit goes through.
        transfer.input(R.id.amountText).setText("5")
        transfer.submit()
        val history = AppTestSupport.waitFor { shadowOf(transfer).nextStartedActivity }
        assertEquals("com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity", history.component?.className)
        // OPEN_TYPE tells HistoryActivity to show transfer orders, and the transfer screen
        // finishes once it hands off.
        assertEquals("USER_TRANSFER_ORDER", history.getStringExtra("OPEN_TYPE"))
        assertTrue(transfer.isFinishing)
    }
}
