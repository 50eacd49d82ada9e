/*
 * Handles two withdraw-screen events chosen by kind. Kind 0 opens a cancelable dialog whose
 * register and contact-us buttons are routed to GenericDelegate with code 16. Any other kind opens
 * the history screen on withdraw orders and closes the withdraw screen.
 */
package app.deposit

import android.content.Intent
import app.ui.GenericDelegate
import app.util.showCommonDialog
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity
import io.reactivex.rxjava3.functions.Consumer
class WithdrawEventHandler(
    val activity: WithdrawActivity,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // Register is the negative button and contact us the positive one, so the delegate
                // receives them under those roles.
                showCommonDialog(
                    activity.supportFragmentManager,
                    CommonDialogModel(
                        title = activity.getString(R.string.non_callback_modal_title),
                        subTitle = activity.getString(R.string.non_callback_modal_message),
                        negativeButtonLabel = activity.getString(R.string.register),
                        positiveButtonLabel = activity.getString(R.string.contact_us),
                        iconId = R.drawable.ic_web_btn,
                        isCancelable = true,
                    ),
                    GenericDelegate(activity, 16),
                )
            }
            else -> {
                activity.startActivity(
                    Intent(activity, com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity::class.java).apply {
                        // OPEN_TYPE carries WITHDRAW_ORDER to the history screen, and the value
                        // from the stream is not used in this branch.
                        putExtra("OPEN_TYPE", "WITHDRAW_ORDER")
                    },
                )
                // Withdraw closes after history starts, so Back does not return to it.
                activity.finish()
            }
        }
    }
}
