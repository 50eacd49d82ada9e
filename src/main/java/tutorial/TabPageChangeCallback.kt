package tutorial

import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabPagerPanelBinding
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.bet.ui.activity.HowToEarnActivity

/** How to win's pager: the footer label reads "Close" on the last page and "Next" before it. */
class TabPageChangeCallback(val binding: TabPagerPanelBinding, val activity: HowToEarnActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val last = position == (binding.viewPager.adapter?.itemCount ?: 0) - 1
        binding.skipTextView.text = activity.getString(if (last) R.string.close else R.string.next)
    }
}
