package app.bet.listener

import app.util.DialogController
import app.util.UiUtil
import app.util.f
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity

/**
 * Bet one's popups, picked by kind: 5 asks before clearing every round (yes feeds the screen's
 * reloadSubject, which clears them); any other kind shows the string resource it receives.
 */
class BetOneDialogConsumer(@JvmField val activity: CyraDexActivity, @JvmField val kind: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        with(activity) {
            when (kind) {
                5 -> UiUtil.showCommonDialog(
                    supportFragmentManager,
                    CommonDialogModel(
                        title = getString(R.string.clear_all),
                        subTitle = getString(R.string.clear_all_rounds_question),
                        positiveButtonLabel = getString(R.string.proceed),
                        negativeButtonLabel = getString(R.string.cancel),
                    ),
                    object : DialogController {
                        override fun onPositiveClick() = reloadSubject.f(Unit)
                        override fun onNegativeClick() {}
                    },
                )
                else -> showToast(getString(t as Int))
            }
        }
    }
}
