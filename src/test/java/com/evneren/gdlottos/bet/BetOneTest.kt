/*
 * Drives bet one's CyraDexActivity, built directly after AuthTestSupport.signIn or opened from the
 * signed-in launcher through BetTestSupport, and follows a typed round to
 * CyraDexConfirmationActivity and on to payment. Each confirmation screen is built from the intent
 * that bet one fires. Money is checked against the test server's balance, taken as a BigDecimal
 * before and after so the subtraction is exact. Dialogs are found among the activity's
 * supportFragmentManager fragments, and list rows are laid out by BetTestSupport.row before they
 * are read.
 */
package com.evneren.gdlottos.bet

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import app.ui2.ResultFragment
import app.bet.listener.CyraDexNavigationConsumer
import app.ui3.DepositButtonFragment
import app.ui4.CommonDialogFragment
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.common.model.Num
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.common.activity.SpinnerProviderPickerActivity
import com.evneren.gdlottos.server.response.BetType
import com.evneren.gdlottos.server.response.ReBetCover
import com.evneren.gdlottos.server.response.RoundData
import org.robolectric.Robolectric
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.gdlottos.server.body.CustomPlaceBetParam
import com.evneren.gdlottos.main.MainTestSupport
import com.evneren.gdlottos.module.wallet.ui.activity.DepositActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Bet one: load the draw data, type a round on the keypad and go to confirm; confirm and place
 * it; re-bet an order. From the launcher: too little balance offers a deposit; an
 * edited round is charged what its confirmation shows, on readable rows.
 */
@RunWith(RobolectricTestRunner::class)
class BetOneTest {
    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun aRoundOnOnePoolGoesToConfirmation() {
        AuthTestSupport.signIn()
        val activity = BetTestSupport.openBetOne().get()
        val b = activity.binding
        // Once the draw data loads, the date field is filled and the pool list holds three
        // entries.
        assertTrue(b.betDateLayout.text.isNotEmpty())
        assertEquals(3, b.poolRecyclerView.adapter!!.itemCount)
        assertTrue(b.toolbarLayout.headerTextView.text.contains("."))   // the balance left
        val next = BetTestSupport.betOneRound(activity, "1234", "5")
        // The confirmation intent carries a CustomPlaceBetParam under "OBJECT": one round numbered
        // 1234, one pool, and a total of 5 from the Big amount alone.
        val param = next.getParcelableExtra("OBJECT", CustomPlaceBetParam::class.java)!!
        assertEquals("1234", param.rounds!!.single().number)
        assertEquals(1, param.pools!!.size)
        assertEquals(5.0, param.betTotalAmount!!, 0.001)
    }

    @Test
    fun pickingAnotherProviderShowsItsPools() {
        AuthTestSupport.signIn()
        val activity = BetTestSupport.openBetOne().get()
        val b = activity.binding
        // Tapping the provider starts SpinnerProviderPickerActivity; picking its second entry,
        // GNL, must finish the picker and leave one pool in bet one's list.
        b.providerView.performClick()
        val picker = AppTestSupport.waitFor {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == SpinnerProviderPickerActivity::class.java.name }
        }
        val pickerActivity = Robolectric.buildActivity(SpinnerProviderPickerActivity::class.java, picker).setup().get()
        val rows = pickerActivity.findViewById<ViewGroup>(R.id.providerLayout)
        AppTestSupport.waitFor { rows.childCount.takeIf { it == 2 } }
        assertEquals("GNL", (rows.getChildAt(1) as TextView).text.toString())
        rows.getChildAt(1).performClick()
        AppTestSupport.waitFor { pickerActivity.isFinishing.takeIf { it } }
        AppTestSupport.waitFor { b.poolRecyclerView.adapter!!.itemCount.takeIf { it == 1 } }
    }

    @Test
    fun confirmingPlacesTheBetAndOpensTheOrder() {
        AuthTestSupport.signIn()
        val before = AppTestSupport.server.balanceOf("demo").toBigDecimal()
        val intent = BetTestSupport.betOneRound(BetTestSupport.openBetOne().get(), "1234", "5", a1 = "2")
        val confirm = Robolectric.buildActivity(CyraDexConfirmationActivity::class.java, intent).setup().get()
        val b = confirm.binding
        // Big 5 plus A1 2 makes the total 7, and the wallet line shows the balance before minus
        // that 7.
        AppTestSupport.waitFor { b.totalAmountTextView.text.takeIf { it.contains("7") } }
        assertTrue(b.walletAmountTextView.text.contains((before - 7.toBigDecimal()).toPlainString()))

        // Tapping a row's total opens the ResultFragment sheet, tagged by its simple class name,
        // whose first line gives the A1 amount.
        BetTestSupport.row(b.betNumberRecyclerView, 0).findViewById<View>(R.id.aTotalAmountTotalTextView).performClick()
        val sheet = AppTestSupport.waitFor { confirm.supportFragmentManager.findFragmentByTag(ResultFragment::class.java.simpleName) as ResultFragment? }
        // The sheet can be found before its view exists, so the view is awaited before requireView
        // is called.
        AppTestSupport.waitFor { sheet.view }
        assertTrue(sheet.requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0).let { it as TextView }.text.startsWith("A1 - 2"))

        // Paying must start OrderDetailActivity, matched by its class name string, finish the
        // confirmation and lower the server balance by exactly 7.
        b.payButton.performClick()
        AppTestSupport.waitFor {
            shadowOf(confirm).nextStartedActivity?.takeIf { it.component?.className == "com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity" }
        }
        assertTrue(confirm.isFinishing)
        assertEquals(before - 7.toBigDecimal(), AppTestSupport.server.balanceOf("demo").toBigDecimal())
    }

    @Test
    fun reBetFillsTheRounds() {
        AuthTestSupport.signIn()
        // A re-bet passes a ReBetCover of RoundData under "OBJECT"; bet one fills its round list
        // from it, so a 5678 row and a visible Bet button appear without any typing.
        val round = RoundData("5678", true, false, false, BetType("3", "1", null), Num(8), null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), CyraDexActivity::class.java)
            .putExtra("OBJECT", ReBetCover(arrayListOf(round)))
        val b = BetTestSupport.openBetOne(intent).get().binding
        val list = b.headerBlock.recyclerView
        AppTestSupport.waitFor { list.adapter!!.itemCount.takeIf { it == 1 } }
        assertEquals("5678", BetTestSupport.row(list, 0).findViewById<TextView>(R.id.numberSetTextView).text.toString())
        assertEquals(View.VISIBLE, b.betButton.visibility)
    }

    // The source-of-fund dialog (navigation event 6): its confirm button hands the Int on to the
    // screen's selectedPosition. No screen feeds that event yet, so it is raised here the way the
    // screen's observer would. The confirmation's remove button asks first, and Yes removes the round.
    @Test
    fun dialogConfirmHandsThePositionToTheScreen() {
        AuthTestSupport.signIn()
        val activity = BetTestSupport.openBetOne().get()
        // Event 6 with argument 2 raises the common dialog, and its positive button must set
        // selectedPosition to 2.
        CyraDexNavigationConsumer(activity, 6).accept(2)
        tapPositive(activity)
        AppTestSupport.waitFor { activity.selectedPosition.value.takeIf { it == 2 } }

        val confirm = Robolectric.buildActivity(CyraDexConfirmationActivity::class.java,
            BetTestSupport.betOneRound(activity, "1234", "5")).setup().get()
        BetTestSupport.row(confirm.binding.betNumberRecyclerView, 0).findViewById<View>(R.id.removeLayout).performClick()
        tapPositive(confirm)
        AppTestSupport.waitFor { confirm.isFinishing.takeIf { it } }   // its only round is gone
    }

    /**
     * Finds the first CommonDialogFragment once its view exists and presses its positive button;
     * both the bet screen and the confirmation use it.
     */
    private fun tapPositive(activity: androidx.fragment.app.FragmentActivity) {
        val dialog = AppTestSupport.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull()?.view
        }
        dialog.findViewById<View>(R.id.positive_button).performClick()
    }

    @Test
    fun tooLittleBalanceOffersADepositThatOpensTheDepositScreen() {
        // launchBetOne signs in through the launcher and opens bet one from its home shortcut
        // instead of building the activity.
        val activity = BetTestSupport.launchBetOne()
        val b = activity.binding
        BetTestSupport.tapRow(b.poolRecyclerView, 0)
        BetTestSupport.addRound(activity, "1234", "150", null, b.boxTextView)   // 150 x 24 orderings
        b.betButton.performClick()
        // Bet shows DepositButtonFragment rather than starting the confirmation, and that
        // fragment's deposit button must start DepositActivity.
        val offer = AppTestSupport.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<DepositButtonFragment>().firstOrNull()?.view }
        offer.findViewById<View>(R.id.depositProductButton).performClick()
        AppTestSupport.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == DepositActivity::class.java.name } }
    }

    @Test
    fun anEditedRoundIsChargedWhatItsConfirmationShowsOnReadableRows() {
        val before = AppTestSupport.server.balanceOf("demo").toBigDecimal()
        val activity = BetTestSupport.launchBetOne()
        val b = activity.binding
        BetTestSupport.tapRow(b.poolRecyclerView, 0)
        BetTestSupport.addRound(activity, "1234", "1", null, b.boxTextView)
        BetTestSupport.addRound(activity, "5168", "", null, b.rvTextView)   // its Big 1 carries over
        // Editing the Box round brings back the last round's RV beside its Box: 1 x 2 x 24, and 2 for 5168.
        BetTestSupport.row(b.headerBlock.recyclerView, 0).findViewById<View>(R.id.editLayout).performClick()
        AppTestSupport.waitFor { b.keyPadLayout.keypadParentLayout.takeIf { it.visibility == View.VISIBLE } }
        // Saving the edit without changes re-applies the round; row 1, the 5168 round, must still
        // be readable afterwards.
        b.keyPadLayout.keypadSave.performClick()
        assertReadable(BetTestSupport.row(b.headerBlock.recyclerView, 1))
        b.betButton.performClick()
        val confirm = AppTestSupport.next<CyraDexConfirmationActivity>(activity)
        // The confirmation must show the same 50 that paying then takes off the server balance.
        AppTestSupport.waitFor { confirm.binding.totalAmountTextView.text.takeIf { it.contains("50") } }
        assertReadable(BetTestSupport.row(confirm.binding.betNumberRecyclerView, 1))
        confirm.binding.payButton.performClick()
        AppTestSupport.waitFor { confirm.isFinishing.takeIf { it } }
        assertEquals(before - 50.toBigDecimal(), AppTestSupport.server.balanceOf("demo").toBigDecimal())
    }

    @Test
    fun aPlacedBetShowsOnTheHomeBalance() {
        // The launcher's MainActivity is kept so its header can be read after paying.
        val main = AppTestSupport.launch("0123456789", "secret1")
        val confirm = Robolectric.buildActivity(CyraDexConfirmationActivity::class.java, BetTestSupport.betOneRound(BetTestSupport.launchBetOne(main), "1234", "5")).setup().get()
        AppTestSupport.waitFor { confirm.binding.totalAmountTextView.text.takeIf { it.contains("5") } }
        confirm.binding.payButton.performClick()
        AppTestSupport.waitFor { confirm.isFinishing.takeIf { it } }
        val balance = main.findViewById<TextView>(R.id.headerTextView)
        // The home header must end up as "MYR " followed by the server's balance, so the payment
        // reaches the home screen without reopening it.
        AppTestSupport.waitFor { balance.text.toString().takeIf { it == "MYR " + AppTestSupport.server.balanceOf("demo") } }
    }

    /**
     * Compares the row's background colour with the number's text colour and requires a contrast
     * ratio of at least 3 on ColorUtils' 1 to 21 scale; the cast fails the test if the background
     * is not a plain ColorDrawable.
     */
    private fun assertReadable(row: View) {
        val back = (row.findViewById<View>(R.id.rowLayout).background as ColorDrawable).color
        assertTrue(ColorUtils.calculateContrast(row.findViewById<TextView>(R.id.numberSetTextView).currentTextColor, back) >= 3.0)
    }
}
