/*
 * Opens bet three from the launcher's home shortcut and enters a ticket into its single text field
 * through its own number keyboard, then checks the ticket and buys it. The ticket is built key by
 * key, with enter for new lines, hash as a separator and G as a pool key. Buying must start the
 * order detail, finish the screen and take 2 off the server balance.
 */
package com.evneren.gdlottos.bet

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.bet.ui.activity.BetThreeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the launcher, bet three's one field, forced to start with "D", typed on its keyboard (its pool keys too), checked and bought. */
@RunWith(RobolectricTestRunner::class)
class BetThreeTest {
    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun aTicketIsCheckedAndBought() {
        val before = AppTestSupport.server.balanceOf("demo").toBigDecimal()
        val activity = BetTestSupport.fromHome(BetThreeActivity::class.java, R.id.betThreeLayout)
        val b = activity.binding
        // Typing waits until the title shows a decimal point.
        AppTestSupport.waitFor { b.titleText.text.toString().takeIf { it.contains(".") } }

        val field = b.betThreeInputEditText
        val now = SystemClock.uptimeMillis()
        // The field is opened with a touch down and then up at the same point, not with
        // performClick, and that must show the number keyboard.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(View.VISIBLE, b.numberKeyboard.visibility)
        val key = { id: Int -> b.numberKeyboard.findViewById<View>(id).performClick(); Unit }
        key(R.id.key_1)
        assertEquals("D1", field.text.toString())   // the field always starts with D
        // The result is three lines: D1, #G for pool G, and 1234#2.
        listOf(R.id.key_enter, R.id.key_hash, R.id.key_g, R.id.key_enter, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_hash, R.id.key_2).forEach(key)
        assertEquals("D1\n#G\n1234#2", field.text.toString())

        b.checkOrderImageView.performClick()
        // Check prices the ticket: the hint must show 2.00, the same 2 that buying takes.
        AppTestSupport.waitFor { b.hintText.text.toString().takeIf { it.contains("2.00") } }
        b.buyButton.performClick()
        AppTestSupport.waitFor {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == "com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity" }
        }
        assertTrue(activity.isFinishing)
        assertEquals(before - 2.toBigDecimal(), AppTestSupport.server.balanceOf("demo").toBigDecimal())
    }
}
