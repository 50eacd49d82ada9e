/*
 * Exercises the referral screen's three tabs. These are the referral link with copy and share, the
 * member list with its rename sheet, and the rewards list with paging, a date filter and a detail
 * popup. open builds MyReferralActivity, selects a tab and idles the main looper for two seconds.
 * page<F> waits for a fragment of type F whose view exists. row lays out a RecyclerView in a 1080
 * by 400 box so a row's view holder can be fetched. Each test reaches the screen signed in and
 * waits on loaded data before tapping.
 */
package com.evneren.gdlottos.profile

import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.evneren.gdlottos.auth.AuthTestSupport
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.BonusCommissionFragment
import app.ui.RenameUserFragment
import app.ui.RewardsFragment
import app.ui.UserListFragment
import app.ui.StringInputFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.account.ui.activity.MyReferralActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog

@RunWith(RobolectricTestRunner::class)
class MyReferralTest {
    private val server = AppTestSupport.server

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * The tab is selected only after setup, so the activity first comes up on its default tab.
     */
    private fun open(tab: Int): MyReferralActivity {
        val activity = Robolectric.buildActivity(MyReferralActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.referralTabLayout).getTabAt(tab)!!.select()
        // The pager scrolls to the tab with an animation; let its frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    private inline fun <reified F : Fragment> FragmentActivity.page(): F = AppTestSupport.waitFor {
        // A fragment whose view is still null is skipped, so a page that is attached but not yet
        // created does not match.
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null }
    }

    /**
     * In a 400 pixel tall box only the rows that fit get laid out, so a position further down
     * gives null.
     */
    private fun RecyclerView.row(position: Int): View? {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 400)
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun theReferralLinkIsShownCopiedAndShared() {
        AuthTestSupport.signIn()
        val activity = open(0)
        // link is the shown text once it ends with ref=demo, and the copy and share checks below
        // compare against it.
        val link = AppTestSupport.waitFor { activity.findViewById<TextView>(R.id.referralLinkTextView).text.toString().takeIf { it.endsWith("ref=demo") } }
        assertEquals(listOf("Referral Information", "Member List", "My Rewards"),
            activity.findViewById<TabLayout>(R.id.referralTabLayout).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } })

        activity.findViewById<View>(R.id.referralCopyButton).performClick()
        // waitFor yields the primary clip once one is set.
        val clip = AppTestSupport.waitFor { (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip }
        assertEquals(link, clip.getItemAt(0).text)

        activity.findViewById<View>(R.id.referralShareImageView).performClick()
        val chooser = AppTestSupport.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the share intent in EXTRA_INTENT, and that intent's EXTRA_TEXT must
        // be the same link.
        assertEquals(link, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aMemberGetsACustomNameFromTheMemberSheet() {
        // From the launcher, signed in, through the home menu's Referral entry.
        val main = AppTestSupport.launch("0123456789", "secret1")
        // Child 4 of the six menu entries is Referral, the fifth label in the home menu order.
        AppTestSupport.waitFor { main.findViewById<RecyclerView>(R.id.homeMenuRecyclerView)?.takeIf { it.childCount == 6 } }.getChildAt(4).performClick()
        // next gives the MyReferralActivity that main started; the Member List tab at index 1 is
        // then selected.
        val activity = AppTestSupport.next<MyReferralActivity>(main).also { it.findViewById<TabLayout>(R.id.referralTabLayout).getTabAt(1)!!.select() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val list = activity.page<UserListFragment>().requireView().findViewById<RecyclerView>(R.id.referralRecyclerView)
        AppTestSupport.waitFor { list.adapter!!.itemCount.takeIf { it > 0 } }
        // The first row must be laid out and show the member username before it is clicked.
        val row = AppTestSupport.waitFor { list.row(0)?.takeIf { it.findViewById<TextView>(R.id.referralUsernameTextView).text == "friend" } }
        row.performClick()

        // The rename sheet is a child of the member list fragment, and the input dialog below is a
        // child of the sheet.
        val sheet = AppTestSupport.waitFor { activity.page<UserListFragment>().childFragmentManager.fragments.filterIsInstance<RenameUserFragment>().firstOrNull()?.takeIf { it.view != null } }
        assertEquals("friend", sheet.requireView().findViewById<TextView>(R.id.memberUsernameTextView).text.toString())
        sheet.requireView().findViewById<View>(R.id.renameButton).performClick()
        val dialog = AppTestSupport.waitFor { sheet.childFragmentManager.fragments.filterIsInstance<StringInputFragment>().firstOrNull()?.view }
        // The current username is shown only as the hint, so confirming straight away sends an
        // empty name, which is refused next.
        assertEquals("friend", dialog.findViewById<View>(R.id.customNameEditText).findViewById<EditText>(R.id.customEditTextView).hint)

        // An empty name is refused on the field.
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        val field = dialog.findViewById<View>(R.id.customNameEditText)
        AppTestSupport.waitFor { field.findViewById<TextView>(R.id.errorMaterialTextView).text.takeIf { it == "Name cannot be empty" } }

        field.findViewById<EditText>(R.id.customEditTextView).setText("Buddy")
        Thread.sleep(600) // past the confirm button's 500 ms click throttle
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        // The row shows the new custom name after the list refreshes, and the sheet is then
        // removed.
        AppTestSupport.waitFor { list.row(0)?.findViewById<TextView>(R.id.referralCustomNameTextView)?.text?.takeIf { it == "Buddy" } }
        AppTestSupport.waitFor { sheet.takeIf { !it.isAdded } }
    }

    @Test
    fun rewardsArePagedFilteredByDateAndOpenTheirDetail() {
        // The friend account places 12 bets through the server before the demo user signs in.
        val friend = AppTestSupport.server.signIn("friend")
        repeat(12) { ProfileTestSupport.call("place-bet-two", """{"amount":"1"}""", friend) }
        val demo = AuthTestSupport.signIn().accessToken
        // The total is read from data.commission_records.total with one item per page. More than
        // 12 records are allowed, since the check only needs at least 12.
        val total = JsonParser.parseString(ProfileTestSupport.call("affiliate-commission?page=1&item_per_page=1", token = demo))
            .asJsonObject["data"].asJsonObject["commission_records"].asJsonObject["total"].asInt
        assertTrue(total >= 12)

        val activity = open(2)
        val list = activity.page<RewardsFragment>().requireView().findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        // The first page holds 10 rows.
        AppTestSupport.waitFor { list.adapter!!.itemCount.takeIf { it == 10 } }
        // row(0) lays the list out, so scrollBy has children to move.
        list.row(0)
        list.scrollBy(0, 100_000)
        // Scrolling to the end loads one more page, so the count becomes the total capped at 20,
        // two pages of 10. With a total of 14, for example, the list ends at 14 rows.
        AppTestSupport.waitFor { list.adapter!!.itemCount.takeIf { it == minOf(total, 20) } }

        val page = activity.page<RewardsFragment>().requireView()
        // Opens the date picker for the given field, waits until it is showing and accepts its
        // preset date.
        fun pick(input: Int) {
            page.findViewById<View>(input).performClick()
            AppTestSupport.waitFor { (ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog?)?.takeIf { it.isShowing } }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Gives the error text view inside a date field.
        fun error(input: Int) = page.findViewById<View>(input).findViewById<TextView>(R.id.errorMaterialTextView)

        // Applying the filter without dates is refused on the date fields.
        page.findViewById<View>(R.id.firstButton).performClick()
        // Only the start field's error is waited on here.
        AppTestSupport.waitFor { error(R.id.amountInput).takeIf { it.visibility == View.VISIBLE } }

        // With only the start date picked, the end date is the one refused.
        pick(R.id.amountInput)
        Thread.sleep(600) // past the apply button's 500 ms click throttle
        page.findViewById<View>(R.id.firstButton).performClick()
        // Now only the end field carries an error, with that exact wording, and the start field's
        // error is GONE again.
        AppTestSupport.waitFor { error(R.id.priceInput).takeIf { it.visibility == View.VISIBLE && it.text == "End date cannot be empty" } }
        assertEquals(View.GONE, error(R.id.amountInput).visibility)

        // With both dates picked, the filter reloads from the first page.
        pick(R.id.priceInput)
        // The end field must show the picked date before the filter is applied.
        AppTestSupport.waitFor { page.findViewById<View>(R.id.priceInput).findViewById<TextView>(R.id.customEditTextView).text.takeIf { it.isNotEmpty() } }
        Thread.sleep(600) // past the apply button's 500 ms click throttle
        page.findViewById<View>(R.id.firstButton).performClick()
        // A count of exactly 10 means the list was replaced with the new results, not appended to
        // the 20 already shown.
        AppTestSupport.waitFor { list.adapter!!.itemCount.takeIf { it == 10 } }
        assertEquals(View.GONE, error(R.id.amountInput).visibility)

        // Scrolling back to the top makes sure row 0 is laid out and can be clicked.
        list.scrollToPosition(0)
        list.row(0)!!.performClick()
        // The detail is a BonusCommissionFragment child of the rewards page, and its type line
        // names the commission kind and the member it came from.
        val detail = AppTestSupport.waitFor { activity.page<RewardsFragment>().childFragmentManager.fragments.filterIsInstance<BonusCommissionFragment>().firstOrNull()?.view }
        assertEquals("Bet commission from friend", detail.findViewById<TextView>(R.id.commissionTypeText).text.toString())
    }
}
