/*
 * Shows a nine-page walkthrough. onCreate fills a FragmentListAdapter with HowToBetPageFragment
 * pages numbered 0 to 8, sets it on the ViewPager2, registers pageChangeListener and ties a
 * TabLayout indicator to the pager through TabLayoutMediator. The listener relabels and recolours
 * the skip text, and clicking that text finishes the activity. Views are fetched through
 * findCachedView, and the listener registered in onCreate is unregistered in onDestroy.
 */
package com.evneren.gdlottos.module.home.ui.activity

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.evneren.gdlottos.R

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView

import j5.ViewClickUtils

import p4.HowToBetPageFragment

import s3.BaseActivity
import s3.FragmentListAdapter

class HowToBetTwoActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Memoizes findViewById per id; because getOrPut treats a stored null as absent, an id with no
     * view is looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    // Turns the skip button into "done" on the last page
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun c(position: Int) {
            // 8 is the last index of the 0..8 loop in onCreate, so both must change together; with
            // a tenth page, done would show on the ninth page instead of the last.
            if (position == 8){
                (findCachedView(R.id.skipTextView) as MaterialTextView).text = getString(R.string.done)
                (findCachedView(R.id.skipTextView) as MaterialTextView).setTextColor(colorResolver
                    .getColor(R.color.color_primary))
            } else {
                (findCachedView(R.id.skipTextView) as MaterialTextView).text = getString(R.string.skip)
                (findCachedView(R.id.skipTextView) as MaterialTextView).setTextColor(colorResolver
                    .getColor(R.color.color_hint_text))
            }
        }
    }

    override fun findCachedView(resID: Int): View? {
        return viewCache.getOrPut(resID) {
            findViewById(resID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentListAdapter = FragmentListAdapter(this)
        for(i in 0..8){
            fragmentListAdapter.addFragment(
                HowToBetPageFragment().apply {
                    arguments = Bundle().apply {
                        // Each page gets its own index under the key INT.
                        putInt("INT", i)
                    }
                }
            )
        }
        (findCachedView(R.id.viewPager2) as ViewPager2).adapter = fragmentListAdapter
        (findCachedView(R.id.viewPager2) as ViewPager2).registerOnPageChangeCallback(pageChangeListener)
        // The tab lambda clears every tab's text, so the indicator shows unlabelled tabs.
        TabLayoutMediator(
            findCachedView(R.id.pagerIndicator) as TabLayout,
            findCachedView(R.id.viewPager2) as ViewPager2
        ) { tab: TabLayout.Tab, _: Int ->
            tab.text = null
        }.a()

        // The click finishes the activity whichever label is showing, so skip and done act the
        // same.
        ViewClickUtils.setOnClick(findCachedView(R.id.skipTextView) as MaterialTextView, null) {
            finish()
        }
    }

    override fun showBackButton(): Boolean = true

    override val layoutResId: Int
        get() = R.layout.activity_how_to_bet_two

    override val initToolbarTitle: String
        get() = getString(R.string.how_to_bet)

    override fun onDestroy() {
        super.onDestroy()
        (findCachedView(R.id.viewPager2) as ViewPager2?)?.unregisterOnPageChangeCallback(pageChangeListener)
    }
}
