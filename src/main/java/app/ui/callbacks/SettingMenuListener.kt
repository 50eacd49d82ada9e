package app.ui.callbacks

import android.content.Intent
import app.ui.MultiHandler
import app.util.UiUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Settings outputs that open other screens: 0 how to earn, 1 a web page (privacy, terms, about),
 * 2 change language, 3 the sign-out confirmation, 4 display and font size, 5 how to buy.
 */
class SettingMenuListener(private val activity: SettingActivity, val type: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> activity.open(com.evneren.gdlottos.module.bet.ui.activity.HowToEarnActivity::class.java)
            1 -> {
                val model = t as BaseWebViewModel
                val intent = Intent(activity, com.evneren.gdlottos.base.BaseWebViewActivity::class.java)
                intent.putExtra("URL", model.url)
                intent.putExtra("TITLE_ID", model.titleId)
                activity.startActivity(intent)
            }
            2 -> activity.open(com.evneren.gdlottos.module.main.ui.activity.ChangeLanguageActivity::class.java)
            3 -> UiUtil.showCommonDialog(
                activity.supportFragmentManager,
                CommonDialogModel(
                    title = activity.getString(R.string.logout),
                    subTitle = activity.getString(R.string.logout_confirm),
                    positiveButtonLabel = activity.getString(R.string.ok_caps),
                    negativeButtonLabel = activity.getString(R.string.cancel_caps),
                ),
                MultiHandler(4, activity, Unit),
            )
            4 -> activity.open(com.evneren.gdlottos.module.main.ui.activity.ChangeDisplayFontSizeActivity::class.java)
            else -> activity.open(com.evneren.gdlottos.module.bet.ui.activity.HowToBetActivity::class.java)
        }
    }
}
