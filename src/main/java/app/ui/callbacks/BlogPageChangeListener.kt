package app.ui.callbacks

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabPagerBinding
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.main.ui.activity.BlogActivity
import com.evneren.gdlottos.server.response.Category

/**
 * The blog pager's page changes: the selected position goes to tabPositionRelay and the tabs are
 * drawn again with the selected and unselected colours (the tab views MultiCallback made).
 */
class BlogPageChangeListener(
    val activity: BlogActivity,
    val categories: ArrayList<Category?>,
    val binding: TabPagerBinding,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.tabPositionRelay.onNext(position)
        for (index in 0 until binding.tabs.tabCount) {
            val tabView = binding.tabs.getTabAt(index)?.customView ?: continue
            val selected = index == position
            tabView.findViewById<TextView>(R.id.nameTxt).setTextColor(
                ContextCompat.getColor(activity, if (selected) R.color.mainColor else R.color.oneMainColor)
            )
            tabView.findViewById<LinearLayout>(R.id.underline).setBackgroundColor(
                ContextCompat.getColor(activity, if (selected) R.color.blue else R.color.colorWhite)
            )
        }
    }

    /** The blog screen's selectedIndex: a category chosen elsewhere (a chip) shows its page. */
    class SelectTab(val activity: BlogActivity) : io.reactivex.rxjava3.functions.Consumer<Int> {
        override fun accept(index: Int) {
            if (index >= 0) activity.binding.pager.currentItem = index
        }
    }
}
