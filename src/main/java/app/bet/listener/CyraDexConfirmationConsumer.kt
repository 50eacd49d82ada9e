/*
 * Handles stream values on the confirmation screen: kind 0 expects Unit and closes the activity,
 * and any other kind expects an Int and opens a common dialog.
 */
package app.bet.listener

import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import io.reactivex.rxjava3.functions.Consumer
import app.ui.MultiHandler
import app.util.UiUtil

// region BetConfirmation Activity Consumer
class CyraDexConfirmationConsumer(
    val activity: CyraDexConfirmationActivity,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                val unit = arg as Unit
                activity.finish()
            }

            else -> {
                val stringRes = arg as Int
                // The dialog model gets four strings from the activity's resources and
                // isCancelable = false, and the Int received goes to MultiHandler together with 6
                // and the activity.
                UiUtil.showCommonDialog(activity.supportFragmentManager, CommonDialogModel(activity.getString(2131821074), activity.getString(2131821073), activity.getString(2131821165), activity.getString(2131820671), isCancelable = false), MultiHandler(6, activity, stringRes))
            }
        }

    }
}
