package app.referral

import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabPagerPlainBinding
import app.util.f
import com.evneren.gdlottos.module.account.model.ReferralModel
import com.evneren.gdlottos.module.account.ui.activity.MyReferralActivity

/**
 * The page callback of the referral tabs: remembers the selected tab in the activity's tabIndex.
 */
class ReferralPageListener(
    private val activity: MyReferralActivity,
    private val referrals: ArrayList<ReferralModel>,
    private val binding: TabPagerPlainBinding,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.tabIndex.f(position)
    }
}
