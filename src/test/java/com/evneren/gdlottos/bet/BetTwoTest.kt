/*
 * Signs in, builds BetTwoActivity directly and waits until its 50 input rows and the provider
 * keyboard's pools exist. Rows are selected as a tap does, with focus plus the row index pushed
 * into intSubject; row 1 then shows the pool keyboard and later rows the number keyboard. Ticket
 * lines are typed on betTwoKeyboard, checked to get an amount and bought, and the server's balance
 * and its transfer-wallet call count are compared before and after.
 */
package com.evneren.gdlottos.bet

import android.view.View
import android.widget.EditText
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Bet two's ticket typed on its keyboards, checked and bought; fewer than three lines refused. */
@RunWith(RobolectricTestRunner::class)
class BetTwoTest {
    @Before
    fun start() { AuthTestSupport.signIn() }

    @After
    fun tearDown() = AppTestSupport.reset()

    private fun open(): BetTwoActivity {
        val activity = Robolectric.buildActivity(BetTwoActivity::class.java).setup().get()
        // The 50 input rows appear asynchronously, and row 0 is read only after all of them exist.
        AppTestSupport.waitFor { activity.binding.betInputLayout.childCount.takeIf { it == 50 } }
        AppTestSupport.waitFor { activity.binding.providerKeyboard.poolAdapter.itemCount.takeIf { it > 0 } }
        return activity
    }

    private fun row(activity: BetTwoActivity, index: Int) =
        activity.binding.betInputLayout.getChildAt(index).findViewById<EditText>(R.id.inputTextView)

    /** Selects a row as a tap does. */
    private fun select(activity: BetTwoActivity, index: Int) {
        row(activity, index).requestFocus()
        // Both steps of a tap are repeated here: focus on the row's EditText, then the row index
        // on intSubject.
        activity.intSubject.onNext(index)
        AppTestSupport.waitFor { true }
    }

    private fun keys(activity: BetTwoActivity, text: String) {
        val keyboard = activity.binding.betTwoKeyboard
        // Maps each character to its key id; getValue throws on any other character, so only
        // digits and hash can be typed.
        val ids = mapOf('0' to R.id.zero, '1' to R.id.one, '2' to R.id.two, '3' to R.id.three, '4' to R.id.four,
            '5' to R.id.five, '6' to R.id.six, '7' to R.id.seven, '8' to R.id.eight, '9' to R.id.nine, '#' to R.id.hash)
        text.forEach { keyboard.findViewById<View>(ids.getValue(it)).performClick() }
        AppTestSupport.waitFor { true }
    }

    @Test
    fun aTicketIsCheckedAndBought() {
        val before = AppTestSupport.server.balanceOf("demo").toBigDecimal()
        // callsTo gives the number of calls so far, so settle(1000) must add exactly one balance
        // call.
        val calls = AppTestSupport.server.callsTo("transfer-wallet")
        val activity = open()
        AppTestSupport.settle(1000)
        assertEquals(calls + 1, AppTestSupport.server.callsTo("transfer-wallet"))   // the balance, once
        val b = activity.binding
        // Row 0 starts as "D" without any typing.
        assertEquals("D", row(activity, 0).text.toString())

        select(activity, 1)
        AppTestSupport.waitFor { b.providerKeyboard.takeIf { it.visibility == View.VISIBLE } }
        val pools = b.providerKeyboard.binding.recyclerView
        // Tapping the first pool writes "#G" into the selected row 1.
        BetTestSupport.tapRow(pools, 0)
        AppTestSupport.waitFor { row(activity, 1).text.toString().takeIf { it == "#G" } }

        select(activity, 2)
        AppTestSupport.waitFor { b.betTwoKeyboard.takeIf { it.visibility == View.VISIBLE } }
        keys(activity, "1234#2")
        AppTestSupport.waitFor { row(activity, 2).text.toString().takeIf { it == "1234#2" } }

        b.checkOrderImageView.performClick()
        AppTestSupport.waitFor { b.amountText.text.toString().takeIf { it.contains("2") } }
        keys(activity, "5")   // the check left no row selected: the key changes no row, and the keyboard goes on working
        select(activity, 3)
        keys(activity, "5678#1")
        // The check is retried until the amount counts the fourth row's line, bringing it to 3.
        AppTestSupport.waitFor { b.checkOrderImageView.performClick(); b.amountText.text.toString().takeIf { it.contains("3") } }

        b.buyButton.performClick()
        AppTestSupport.waitFor {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == "com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity" }
        }
        assertTrue(activity.isFinishing)
        // Buying starts the order detail, finishes the screen and takes the checked 3 off the
        // balance.
        assertEquals(before - 3.toBigDecimal(), AppTestSupport.server.balanceOf("demo").toBigDecimal())
    }

    @Test
    fun fewerThanThreeLinesAreRefused() {
        val before = AppTestSupport.server.balanceOf("demo")
        val activity = open()
        // With only the preset "D" row filled, Buy shows the minimum-three-lines toast and the
        // balance stays exactly equal.
        activity.binding.buyButton.performClick()
        val toast = AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(activity.getString(R.string.minimum_bet_amt_limit_at_3), toast)
        assertEquals(before, AppTestSupport.server.balanceOf("demo"))
    }
}
