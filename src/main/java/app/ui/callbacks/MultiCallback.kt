/*
 * Builds the custom view for each tab when a TabLayoutMediator attaches BlogActivity's tabs to its
 * pager. For each position it inflates item_tab, labels it from the category at that position, and
 * colours the label and underline by whether the position equals the value that k() returns for
 * the activity's tabPositionRelay.
 */
package app.ui.callbacks

import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.TabPagerBinding
import app.util.k
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.main.ui.activity.BlogActivity
import com.evneren.gdlottos.server.response.Category
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MultiCallback(val owner: Any?, val source: Any?, val list: Any?) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = owner as BlogActivity
        val binding = source as TabPagerBinding
        // The list needs an entry for every tab position or the index lookup throws; a null entry
        // gives a tab with no label.
        val categoryList = list as ArrayList<Category?>
        BlogActivity.INITIAL_VALUE
        val tabView = activity.layoutInflater.inflate(R.layout.item_tab, binding.tabs, false)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the tab view fills the tab's width.
        tabView.layoutParams = LinearLayout.LayoutParams(-1, -2)
        val nameTxt = tabView.findViewById<TextView>(R.id.nameTxt)
        val underline = tabView.findViewById<LinearLayout>(R.id.underline)
        nameTxt.text = categoryList[position]?.label
        val selected = activity.tabPositionRelay.k()
        // No stored position, or a different one, gives oneMainColor text over a white underline;
        // only the matching tab gets mainColor text and a blue underline.
        if (selected == null || position != selected) {
            nameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.oneMainColor))
            underline.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorWhite))
        } else {
            nameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.mainColor))
            underline.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.blue))
        }
        tab.customView = tabView
    }
}
