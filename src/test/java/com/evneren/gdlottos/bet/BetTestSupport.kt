package com.evneren.gdlottos.bet

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.main.MainTestSupport
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.evneren.gdlottos.wallet.WalletTestSupport
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** What the bet tests share: the app started and signed in, a bet screen opened from its home shortcut, bet one's keypad. */
object BetTestSupport {
    fun openBetOne(intent: Intent? = null): ActivityController<CyraDexActivity> {
        val controller = Robolectric.buildActivity(CyraDexActivity::class.java, intent).setup()
        AppTestSupport.waitFor { controller.get().binding.poolRecyclerView.adapter?.itemCount?.takeIf { it > 0 } }
        return controller
    }

    /** On [main] (by default the launcher's, signed in), taps the home shortcut [shortcut] and opens the screen it starts. */
    fun <A : Activity> fromHome(type: Class<A>, shortcut: Int, main: MainActivity = AppTestSupport.launch("0123456789", "secret1")): A {
        AppTestSupport.waitFor { main.findViewById<View>(shortcut) }.performClick()
        return AppTestSupport.next(main)
    }

    /** Bet one from [main]'s home shortcut, once its pools have loaded. */
    fun launchBetOne(main: MainActivity = AppTestSupport.launch("0123456789", "secret1")): CyraDexActivity {
        val activity = fromHome(CyraDexActivity::class.java, R.id.betOneLayout, main)
        AppTestSupport.waitFor { activity.binding.poolRecyclerView.adapter?.itemCount?.takeIf { it > 0 } }
        return activity
    }

    /**
     * Drives bet one as the user does: picks the first pool, adds the round [addRound] types and
     * presses Bet. Returns the intent bet one starts the confirmation screen with.
     */
    fun betOneRound(activity: CyraDexActivity, number: String, big: String, a1: String? = null): Intent {
        tapRow(activity.binding.poolRecyclerView, 0)
        addRound(activity, number, big, a1)
        activity.binding.betButton.performClick()
        return AppTestSupport.waitFor {
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
                ?.takeIf { it.component?.className == CyraDexConfirmationActivity::class.java.name }
        }
    }

    /**
     * Types [number] on bet one's keypad and [big] onto its Big amount (and [a1] as its A1 amount
     * when given), taps [marks] (RV, Box) and adds the round.
     */
    fun addRound(activity: CyraDexActivity, number: String, big: String, a1: String? = null, vararg marks: View) {
        val b = activity.binding
        val keys = b.keyPadLayout.let { listOf(it.keypad0, it.keypad1, it.keypad2, it.keypad3, it.keypad4, it.keypad5, it.keypad6, it.keypad7, it.keypad8, it.keypad9) }
        val rounds = b.headerBlock.recyclerView.adapter!!.itemCount
        // Taps again past the keys' throttle window where a tap comes too soon after the last round's.
        AppTestSupport.waitFor { b.numberSetCardView.performClick(); b.keyPadLayout.keypadParentLayout.takeIf { it.visibility == View.VISIBLE } }
        // Each key lets its throttle reopen before the next tap, so a key pressed twice in a row counts twice.
        val tap = { c: Char -> keys[c - '0'].performClick(); Thread.sleep(20) }
        number.forEach(tap)
        b.keyPadLayout.keypadNext.performClick()
        big.forEach(tap)
        if (a1 != null) {
            b.a1AmountTextView.performClick()
            AppTestSupport.waitFor { b.keyPadLayout.keypadPlus.takeIf { it.isEnabled } }
            a1.forEach(tap)
        }
        AppTestSupport.waitFor { b.bigAmountTextView.text.toString().takeIf { it.endsWith(big) } }
        marks.forEach { it.performClick() }
        AppTestSupport.waitFor { b.keyPadLayout.keypadAdd.performClick(); b.headerBlock.recyclerView.adapter!!.itemCount.takeIf { it > rounds } }
    }

    /** Lays the list out and gives its row [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Lays the list out and taps its row [position]. */
    fun tapRow(list: RecyclerView, position: Int) = row(list, position).performClick()
}
