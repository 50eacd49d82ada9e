/*
 * Labels each referral tab with the tab name of its entry, for TabLayoutMediator.
 */
package app.tabs

import app.ui.binding.TabPagerPlainBinding
import com.evneren.gdlottos.module.account.model.ReferralModel
import com.evneren.gdlottos.module.account.ui.activity.MyReferralActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of the referral screen after their ReferralModel's tabName.
 */
class TabStrategyCallback(
    private val activity: MyReferralActivity,
    private val binding: TabPagerPlainBinding,
    private val referrals: ArrayList<ReferralModel>,
    private val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // `position` indexes `referrals` directly. The list needs an entry for every pager page,
        // or this throws IndexOutOfBoundsException.
        tab.text = referrals[position].tabName
    }
}
