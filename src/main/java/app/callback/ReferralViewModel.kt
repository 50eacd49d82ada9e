/*
 * Builds the fixed set of referral tabs and publishes it through referralList.
 * ReferralLoadConsumer triggers loadReferrals.
 */
package app.callback

import android.app.Application
import app.device.ResourceHelper
import app.ui.ShareFragment
import app.ui.RewardsFragment
import app.ui.UserListFragment
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.account.model.ReferralModel

class ReferralViewModel(
    private val context: Application,
    resourceManager: ResourceHelper
) :
    BaseViewModel(context) {

    // / Output
    val referralList = RxViewUtil.createBehaviorSubject<ArrayList<ReferralModel>>()

    /**
     * Each call emits three entries in order (information, member list, rewards) and creates new
     * fragment instances and a new list every time. Titles are read from the application context's
     * string resources when the call runs.
     */
    fun loadReferrals() {
        referralList.onNext(
            arrayListOf(
                ReferralModel(
                    "referral_info",
                    context.getString(R.string.referral_information),
                    ShareFragment()
                ),
                ReferralModel(
                    "referral_info",
                    context.getString(R.string.referral_member_list),
                    UserListFragment()
                ),
                ReferralModel(
                    "my_rewards",
                    context.getString(R.string.my_reward),
                    RewardsFragment()
                )
            )
        )
    }
}
