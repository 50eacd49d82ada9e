package app.bet.listener

import androidx.viewpager2.widget.ViewPager2
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.bet.ui.activity.HowToBetActivity
import databinding.ActivityHowToBetBinding

/** How to bet's pager: the skip label reads "Close" on the last page. */
class PageChangeCallback(val binding: ActivityHowToBetBinding, val activity: HowToBetActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val last = position == (binding.viewPager.adapter?.itemCount ?: 0) - 1
        binding.skipTextView.text = activity.getString(if (last) R.string.close else R.string.skip)
    }
}
