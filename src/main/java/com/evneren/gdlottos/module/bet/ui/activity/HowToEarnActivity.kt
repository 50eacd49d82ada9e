/*
 * Shows a three-page swipeable guide with numbered tabs and a text button that ends the screen.
 * onCreate checks each required child view, builds a local binding, and fills a
 * FragmentCreatorAdapter with one factory per page index. Page changes go to a
 * TabPageChangeCallback that is given the binding and this activity. The binding is stored only
 * after all wiring is done, and onDestroy uses it to unregister the stored callback.
 */
package com.evneren.gdlottos.module.bet.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui4.BaseActivity
import app.ui4.FragmentCreatorAdapter
import app.ui.binding.TabPagerPanelBinding
import com.evneren.gdlottos.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import app.util.setThrottledClick
import tutorial.TabPageChangeCallback
import tutorial.TutorialPageFactory
import androidx.viewbinding.ViewBindings

class HowToEarnActivity : BaseActivity() {

    private lateinit var binding: TabPagerPanelBinding

    override fun showHomeAsUp(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.how_to_win)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_how_to_earn, null, false)
        // Every child view is required; the first one missing is reported by its resource name
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        val tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout) as TabLayout?
            ?: throw missingView(R.id.tabLayout)
        val skipTextView = ViewBindings.findChildViewById(rootView, R.id.skipTextView) as MaterialTextView?
            ?: throw missingView(R.id.skipTextView)
        val viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager) as ViewPager2?
            ?: throw missingView(R.id.viewPager)
        // Held in a local until the end of onCreate. The root must be a LinearLayout, or the cast
        // throws.
        val contentView = TabPagerPanelBinding(rootView as LinearLayout, tabLayout, skipTextView, viewPager)

        val adapter = FragmentCreatorAdapter(supportFragmentManager, lifecycle).apply {
            val size = 3
            // Indexes run from 0 to 2, one per page.
            repeat(size) { index ->
                addPage(TutorialPageFactory(index, 1))
            }
        }

        // The callback is kept in a field so that onDestroy can unregister this exact instance.
        viewPager2Callback = TabPageChangeCallback(contentView, this)

        val pager = contentView.viewPager
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(viewPager2Callback)

        // attach needs the adapter set above. Tabs are labelled 0, 1 and 2.
        TabLayoutMediator(contentView.tabLayout, pager) { tab: TabLayout.Tab, position: Int ->
            tab.text = position.toString()
        }.attach()

        contentView.skipTextView.setThrottledClick {
            finish()
        }

        binding = contentView
        bindLayout(binding)
    }

    /**
     * Declared after onCreate but assigned there before registration; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewPager2Callback : TabPageChangeCallback

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(viewPager2Callback)
    }
}
