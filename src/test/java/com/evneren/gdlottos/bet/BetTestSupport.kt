package com.evneren.gdlottos.bet

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.gdlottos.wallet.WalletTestSupport
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** What the bet tests share: the app started and signed in, bet one opened as the home shortcut opens it. */
object BetTestSupport {
    fun startSignedIn() {
        AuthTestSupport.startApp()
        WalletTestSupport.signIn()
    }

    fun openBetOne(intent: Intent? = null): ActivityController<CyraDexActivity> {
        val controller = Robolectric.buildActivity(CyraDexActivity::class.java, intent).setup()
        AppTestSupport.waitFor { controller.get().binding.poolRecyclerView.adapter?.itemCount?.takeIf { it > 0 } }
        return controller
    }

    /**
     * Drives bet one as the user does: picks the first pool, types [number] on the keypad with
     * [big] as its Big amount (and [a1] as its A1 amount when given), adds the round and presses Bet.
     * Returns the intent bet one starts the confirmation screen with.
     */
    fun betOneRound(activity: CyraDexActivity, number: String, big: String, a1: String? = null): Intent {
        val b = activity.binding
        val keys = b.keyPadLayout.let { listOf(it.keypad0, it.keypad1, it.keypad2, it.keypad3, it.keypad4, it.keypad5, it.keypad6, it.keypad7, it.keypad8, it.keypad9) }
        tapRow(b.poolRecyclerView, 0)
        b.numberSetCardView.performClick()
        AppTestSupport.waitFor { b.keyPadLayout.keypadParentLayout.takeIf { it.visibility == View.VISIBLE } }
        number.forEach { keys[it - '0'].performClick() }
        b.keyPadLayout.keypadNext.performClick()
        big.forEach { keys[it - '0'].performClick() }
        if (a1 != null) {
            b.a1AmountTextView.performClick()
            AppTestSupport.waitFor { b.keyPadLayout.keypadPlus.takeIf { it.isEnabled } }
            a1.forEach { keys[it - '0'].performClick() }
        }
        AppTestSupport.waitFor { b.bigAmountTextView.text.toString().takeIf { it == big } }
        b.keyPadLayout.keypadAdd.performClick()
        AppTestSupport.waitFor { b.headerBlock.recyclerView.adapter!!.itemCount.takeIf { it > 0 } }
        b.betButton.performClick()
        return AppTestSupport.waitFor {
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
                ?.takeIf { it.component?.className == CyraDexConfirmationActivity::class.java.name }
        }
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
