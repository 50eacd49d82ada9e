package app.tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab label strategy for a TabLayoutMediator; [kind] 13 is the home banner indicator, whose dots
 * carry no label, and 17 numbers the announcements from 1.
 */
class TabStrategy(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind == 17) tab.text = (position + 1).toString()
    }
}
