/*
 * Drives the order detail screen under Robolectric after a full round trip. Each test signs in,
 * places a bet through CyraDexActivity and its confirmation against the test server, and builds
 * OrderDetailActivity from the intent the confirmation started. Tests then check what the screen
 * shows, its share and home menu items, and the cancel dialog with the refund it causes. They also
 * check the rebuy hand-off back to CyraDexActivity and printing to a bonded Bluetooth device.
 * Every asynchronous result is awaited with AppTestSupport.waitFor, which keeps polling while its
 * block yields null.
 */
package com.evneren.gdlottos.wallet

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.ui4.CommonDialogFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.bet.BetTestSupport
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.gdlottos.server.response.ReBetCover
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The order (bet) detail as bet one's confirmation opens it after paying:
 * what it shows, cancelling with its refund, and buying it again on bet one.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    /**
     * Runs before every test, so placeOrderAndOpenDetail always bets as a signed-in user.
     */
    @Before
    fun start() { AuthTestSupport.signIn() }

    @After
    fun tearDown() = AppTestSupport.reset()

    /** Places a 5.00 bet on 1234 through bet one and its confirmation; returns the order detail it opens. */
    private fun placeOrderAndOpenDetail(): OrderDetailActivity {
        // betOneRound returns the intent that the confirmation activity is built from on the next
        // line.
        val intent = BetTestSupport.betOneRound(BetTestSupport.openBetOne().get(), "1234", "5")
        val confirm = Robolectric.buildActivity(CyraDexConfirmationActivity::class.java, intent).setup().get()
        // takeIf yields null until the total contains 5, so the pay tap waits for the confirmation
        // to show its figures.
        AppTestSupport.waitFor { confirm.binding.totalAmountTextView.text.takeIf { it.contains("5") } }
        confirm.binding.payButton.performClick()
        val detail = AppTestSupport.waitFor {
            // The filter skips any started intent that is not the order detail, and waitFor
            // retries until that one appears.
            shadowOf(confirm).nextStartedActivity?.takeIf { it.component?.className == OrderDetailActivity::class.java.name }
        }
        // Robolectric does not launch started activities by itself, so the captured intent is
        // replayed into a fresh OrderDetailActivity.
        return Robolectric.buildActivity(OrderDetailActivity::class.java, detail).setup().get()
    }

    @Test
    fun showsTheOrderJustPlaced() {
        val activity = placeOrderAndOpenDetail()
        // DetailBinding copies the texts once, when it is built, so tests that change the screen
        // build a new one afterwards.
        val b = DetailBinding(activity)
        assertTrue(b.orderId.isNotEmpty())
        assertEquals("5.00", b.amount)
        assertEquals(View.VISIBLE, b.cancel.visibility)
        assertEquals(View.VISIBLE, b.rebuy.visibility)
        // The order id must also appear inside odTextB's text.
        assertTrue(activity.findViewById<TextView>(R.id.odTextB).text.contains(b.orderId))
    }

    @Test
    fun sharingSendsTheOrderAndHomeClearsTheTask() {
        val activity = placeOrderAndOpenDetail()
        val orderId = DetailBinding(activity).orderId
        // clickMenuItem fires the menu item as a tap would; share must start a chooser whose
        // wrapped intent carries the order id in EXTRA_TEXT.
        shadowOf(activity).clickMenuItem(R.id.share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This typed getParcelableExtra overload exists from API 33, so the test needs Robolectric
        // at that level or higher.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(orderId))
        shadowOf(activity).clickMenuItem(R.id.backHome)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // The bitwise and keeps only the CLEAR_TASK bit, so any other flags on the home intent do
        // not affect the check.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancellingAfterConfirmRefunds() {
        val activity = placeOrderAndOpenDetail()
        // The balance is read after payment, so the refund is measured from there.
        val afterBet = AppTestSupport.server.balanceOf("demo").toBigDecimal()
        DetailBinding(activity).cancel.performClick()
        // waitFor returns the dialog fragment's view once it exists; its positive button confirms
        // the cancel.
        val dialog = AppTestSupport.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull()?.view
        }
        dialog.findViewById<View>(R.id.positive_button).performClick()
        // The cancel row turning GONE marks the cancel as done, so the balance is read only after
        // that.
        AppTestSupport.waitFor { DetailBinding(activity).cancel.takeIf { it.visibility == View.GONE } }
        // BigDecimal equals also compares scale; adding 5 keeps the scale of afterBet, e.g. 95.0
        // plus 5 gives 100.0.
        assertEquals(afterBet + 5.toBigDecimal(), AppTestSupport.server.balanceOf("demo").toBigDecimal())
        assertTrue(DetailBinding(activity).status.startsWith("removed"))
    }

    @Test
    fun buyingAgainOpensBetOneWithTheRounds() {
        val activity = placeOrderAndOpenDetail()
        DetailBinding(activity).rebuy.performClick()
        val next = AppTestSupport.waitFor {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == CyraDexActivity::class.java.name }
        }
        assertTrue(activity.isFinishing)
        // The rebuy intent carries a ReBetCover under "OBJECT"; single throws unless roundData
        // holds exactly one round, which must be 1234.
        assertEquals("1234", next.getParcelableExtra("OBJECT", ReBetCover::class.java)!!.roundData!!.single()!!.number)
        // The rebuy intent is opened for real, to check that the screen shows the round and not
        // just that the extra carries it.
        val b = BetTestSupport.openBetOne(Intent(next)).get().binding
        val list = b.headerBlock.recyclerView
        // The list fills asynchronously; waiting for exactly one item confirms that the one round,
        // and only that, was loaded.
        AppTestSupport.waitFor { list.adapter!!.itemCount.takeIf { it == 1 } }
        assertEquals("1234", BetTestSupport.row(list, 0).findViewById<TextView>(R.id.numberSetTextView).text.toString())
    }

    @Test
    fun printingSendsTheTicketToThePairedPrinter() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // The permission and one bonded device are arranged through Robolectric's shadows before
        // the order detail screen is built.
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(android.content.Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager).adapter
        val printer = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        val activity = placeOrderAndOpenDetail()
        val orderId = DetailBinding(activity).orderId
        // Tapping odIconImage starts printing; the test then waits for the view model's
        // printerManager to report connected.
        activity.findViewById<View>(R.id.odIconImage).performClick()
        val manager = activity.viewModel.printerManager
        AppTestSupport.waitFor { manager.connected.takeIf { it } }
        val sink = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBluetoothSocket>(manager.socket).outputStreamSink
        // Bytes the app wrote to the socket land in outputStreamSink. While nothing is available,
        // readNBytes(0) gives an empty array, the string is empty, takeIf gives null, and waitFor
        // retries.
        val text = AppTestSupport.waitFor { String(sink.readNBytes(sink.available()).takeIf { it.isNotEmpty() } ?: ByteArray(0)).takeIf { it.isNotEmpty() } }
        // Only the order id is checked in the decoded text.
        assertTrue(text.contains(orderId))
    }

    /** What the user reads and taps on the detail screen. */
    private class DetailBinding(activity: OrderDetailActivity) {
        private val root = activity.findViewById<View>(R.id.odTextA).rootView
        /**
         * A null textValue becomes an empty string, which the isNotEmpty check in
         * showsTheOrderJustPlaced then rejects.
         */
        val orderId: String = activity.findViewById<com.evneren.gdlottos.common.view.CustomTextView>(R.id.odTextA).textValue.orEmpty()
        val amount: String = activity.findViewById<com.evneren.gdlottos.common.view.CustomTextView>(R.id.odTextD).textValue.orEmpty()
        val status: String = activity.findViewById<com.evneren.gdlottos.common.view.CustomTextView>(R.id.odTextE).textValue.orEmpty()
        /**
         * cancel and rebuy are the layout rows whose visibility the tests read and which they tap.
         */
        val cancel: View = root.findViewById(R.id.odLayoutC)
        val rebuy: View = root.findViewById(R.id.odLayoutD)
    }
}
