/*
 * Checks the transfers tab of HistoryActivity. Opened with OPEN_TYPE USER_TRANSFER_ORDER, the
 * activity selects the tab at index 4. Its HistoryFragment loads rows 10 at a time and opens a
 * HistoryDetailFragment for a tapped row. The other tests check the date filter. After reset,
 * search reports the missing from date, and a to date of 2000-01-01 leaves the list empty.
 * Transfers are seeded by posting transfer-user-wallet as user friend, with 0123456789 as the
 * target.
 */
package com.evneren.gdlottos.wallet

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDatePickerDialog
import wallet.history.HistoryDetailFragment
import wallet.history.HistoryFragment

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After
    fun tearDown() = AppTestSupport.reset()

    /** Opens history as the transfer screen does, and waits for the current tab's page. */
    private fun openTransfers(): Pair<FragmentActivity, HistoryFragment> {
        // The OPEN_TYPE extra picks the starting tab, the same way the transfer screen sets it.
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java).putExtra("OPEN_TYPE", "USER_TRANSFER_ORDER")
        val history = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        val tabs = history.findViewById<TabLayout>(R.id.historyTabLayout)
        // The tab at index 4 is Transfers. It is selected only after the activity starts, hence
        // the wait.
        AppTestSupport.waitFor { tabs.getTabAt(4)?.takeIf { it.isSelected } }
        assertEquals("Transfers", tabs.getTabAt(4)!!.text)
        val page = AppTestSupport.waitFor {
            // The activity holds more than one HistoryFragment. isMenuVisible, together with an
            // existing view, picks out the page currently shown.
            history.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull { it.isMenuVisible && it.view != null }
        }
        return history to page
    }

    /**
     * In this fragment, referralRecyclerView is the list that holds the history rows.
     */
    private fun HistoryFragment.list() = requireView().findViewById<RecyclerView>(R.id.referralRecyclerView)

    @Test
    fun theTransfersTabListsTheMovesPageByPageAndARowOpensItsDetail() {
        // Seeds twelve transfers of 1 each to 0123456789, two more than a first page holds.
        repeat(12) { WalletTestSupport.post("transfer-user-wallet", """{"target_mobile":"0123456789","amount":"1"}""", AppTestSupport.server.signIn("friend")) }
        // Signs in as 0198765432, the sender, so the rows read as outgoing transfers.
        AuthTestSupport.signIn("0198765432", "secret2")

        val (_, page) = openTransfers()
        val list = page.list()
        // The first page holds 10 rows; scrolling to its end brings the next page.
        AppTestSupport.waitFor { list.adapter?.itemCount?.takeIf { it == 10 } }
        list.scrollToPosition(9)
        // Scrolling to index 9, the last loaded row, brings in the next page. The check is at
        // least 12, which leaves room for rows already on the server.
        AppTestSupport.waitFor { list.adapter?.itemCount?.takeIf { it >= 12 } }

        list.scrollToPosition(0)
        // The view holder for row 0 exists only after the scroll back has laid that row out again.
        AppTestSupport.waitFor { list.findViewHolderForAdapterPosition(0) }!!.itemView.performClick()
        val detail = AppTestSupport.waitFor { page.childFragmentManager.fragments.filterIsInstance<HistoryDetailFragment>().firstOrNull()?.view }
        assertEquals("Transfer out", detail.findViewById<TextView>(R.id.historyDetailTypeText).text.toString())
        assertEquals("0123456789", detail.findViewById<TextView>(R.id.historyDetailTargetNumberText).text.toString())
        // Commas are stripped, so digit grouping in the formatted amount does not affect the
        // comparison.
        assertEquals("-1.00", detail.findViewById<TextView>(R.id.historyDetailAmountText).text.toString().replace(",", ""))
    }

    @Test
    fun searchingWithoutDatesIsRefusedAndShowsWhichDateIsMissing() {
        AuthTestSupport.signIn()
        val (_, page) = openTransfers()
        val view = page.requireView()
        // Reset clears both dates; search then asks for them instead of loading.
        Thread.sleep(300)
        view.findViewById<View>(R.id.secondButton).performClick()
        // The from-date field, priceInput, going blank shows that the reset took effect.
        AppTestSupport.waitFor { view.findViewById<View>(R.id.priceInput).findViewById<TextView>(R.id.customEditTextView).text.toString().takeIf { it.isEmpty() } }
        Thread.sleep(300)
        // firstButton runs the search. With no from date it puts an error on that field instead of
        // loading rows.
        view.findViewById<View>(R.id.firstButton).performClick()
        val error = AppTestSupport.waitFor {
            view.findViewById<View>(R.id.priceInput).findViewById<TextView>(R.id.errorMaterialTextView).takeIf { it.visibility == View.VISIBLE }
        }
        assertEquals("Please choose the from date", error.text.toString())
    }

    @Test
    fun aDateFilterThatMatchesNothingEmptiesTheList() {
        // One seeded transfer, so the list has something to lose when the filter is applied.
        WalletTestSupport.post("transfer-user-wallet", """{"target_mobile":"0123456789","amount":"1"}""", AppTestSupport.server.signIn("friend"))
        val main = AppTestSupport.launch("0123456789", "secret1")
        main.findViewById<View>(R.id.walletLayout).performClick()
        AppTestSupport.waitFor { main.findViewById<View>(R.id.historyMaterialCardView) }.performClick()
        val history = AppTestSupport.next<HistoryActivity>(main)
        // Reached through the wallet screen and its history card, so the Transfers tab is selected
        // by hand here.
        AppTestSupport.waitFor { history.findViewById<TabLayout>(R.id.historyTabLayout).getTabAt(4) }.select()
        val page = AppTestSupport.waitFor {
            history.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull { it.isMenuVisible && it.view != null }
        }
        val list = page.list()
        AppTestSupport.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        // The "to" date moves back to 2000: no transfer falls in the range.
        val to = page.requireView().findViewById<View>(R.id.amountInput)
        to.performClick()
        val picker = AppTestSupport.waitFor { ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog? }
        // updateDate takes a zero-based month, so (2000, 0, 1) is 1 January 2000, shown as
        // 2000-01-01.
        picker.updateDate(2000, 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.waitFor { to.findViewById<TextView>(R.id.customEditTextView).text.takeIf { it == "2000-01-01" } }
        page.requireView().findViewById<View>(R.id.firstButton).performClick()
        // Searching with a to date earlier than every transfer leaves zero rows.
        AppTestSupport.waitFor { list.adapter?.itemCount?.takeIf { it == 0 } }
    }
}
