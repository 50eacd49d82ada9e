/*
 * Tests the wallet tab by hosting WalletFragment alone in PageHostActivity, which builds the
 * fragment class named by its "PAGE" extra. The tests cover the masked balance and its eye toggle,
 * and the four cards that each start one activity. They also count how often the transfer-wallet
 * endpoint is called on load and on pull-to-refresh, and check that the transfer card hides once
 * the server turns credit transfer off. Teardown turns the toggle back on before reset, since one
 * test leaves it off.
 */
package com.evneren.gdlottos.wallet

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import refresh.LayoutWrappers
import wallet.history.WalletFragment

@RunWith(RobolectricTestRunner::class)
class WalletTabTest {
    private val server = AppTestSupport.server

    @Before
    fun signIn() {
        AuthTestSupport.signIn()
    }

    @After
    fun tearDown() {
        // This comes before reset and runs even after a failure, so the next test always sees
        // credit transfer on.
        server.setCreditTransferToggle(true)
        AppTestSupport.reset()
    }

    private fun openTab(): PageHostActivity {
        // PAGE holds the fragment's full class name, which PageHostActivity instantiates through
        // its no-argument constructor.
        val intent = Intent(ApplicationProvider.getApplicationContext(), PageHostActivity::class.java)
            .putExtra("PAGE", WalletFragment::class.java.name)
        return Robolectric.buildActivity(PageHostActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheBalanceMaskedThenUnmaskedAndOpensTheFourScreens() {
        val tab = openTab()
        val balance = tab.findViewById<TextView>(R.id.walletBalanceTextView)
        // The balance starts masked; after the eye tap it must read "MYR " with no asterisk left.
        AppTestSupport.waitFor { balance.text.toString().takeIf { it == "MYR *****" } }
        tab.findViewById<View>(R.id.balanceVisibilityImageView).performClick()
        AppTestSupport.waitFor { balance.text.toString().takeIf { it.startsWith("MYR ") && !it.contains("*") } }
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.transferMaterialCardView).visibility)

        // Each card is tapped in turn and the started activity's name is cut after its last dot,
        // e.g. one ending in ".DepositActivity" becomes "DepositActivity". The result must match
        // the tap order.
        val opened = listOf(R.id.depositMaterialCardView, R.id.withdrawMaterialCardView, R.id.transferMaterialCardView, R.id.historyMaterialCardView).map { card ->
            tab.findViewById<View>(card).performClick()
            AppTestSupport.waitFor { shadowOf(tab).nextStartedActivity }.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("DepositActivity", "WithdrawActivity", "TransferActivity", "HistoryActivity"), opened)
    }

    @Test
    fun aLoadAndAPullToRefreshAskForTheBalanceOnceEachAndTheRefreshEnds() {
        // calls is the count before the tab opens, so only this test's requests are counted: one
        // for the load, one more for the refresh.
        val calls = server.callsTo("transfer-wallet")
        val tab = openTab()
        AppTestSupport.waitFor { tab.findViewById<TextView>(R.id.walletBalanceTextView).text.takeIf { it.isNotEmpty() } }
        // settle gives any late duplicate request time to arrive, so an extra call fails the
        // equality.
        AppTestSupport.settle(1000)
        assertEquals(calls + 1, server.callsTo("transfer-wallet"))

        val pull = tab.findViewById<LayoutWrappers>(R.id.swipeRefreshLayout)
        // A down, moves to y 300 and 600, and an up at the same x drag 600 pixels downward;
        // isRefreshing confirms that this started the refresh.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f).forEach { (action, y) ->
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        }
        assertTrue(pull.isRefreshing)
        // The refresh must end on its own once the balance request returns.
        AppTestSupport.waitFor { pull.takeIf { !it.isRefreshing } }
        AppTestSupport.settle(1000)
        assertEquals(calls + 2, server.callsTo("transfer-wallet"))
    }

    @Test
    fun refreshHidesTheTransferCardWhenTheServerTurnsCreditTransferOff() {
        val tab = openTab()
        val transfer = tab.findViewById<View>(R.id.transferMaterialCardView)
        AppTestSupport.waitFor { tab.findViewById<TextView>(R.id.walletBalanceTextView).text.takeIf { it.isNotEmpty() } }
        // The toggle is changed only after the first load, so the card starts visible and the
        // refresh tap must read the new setting.
        server.setCreditTransferToggle(false)
        tab.findViewById<View>(R.id.refreshImageView).performClick()
        AppTestSupport.waitFor { transfer.takeIf { it.visibility == View.GONE } }
    }
}
