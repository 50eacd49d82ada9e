/*
 * Shows a six-page swipeable guide with numbered tabs and a header text button that ends the
 * screen. onCreate inflates the layout by hand, checks each required child view, wraps them in a
 * binding, and then fills a FragmentCreatorAdapter with one factory per page index. The
 * page-change listener reads the shared binding field to relabel and recolor the button, so it may
 * only run after onCreate has assigned it. onDestroy unregisters that same listener from the
 * pager.
 */
package com.evneren.gdlottos.module.bet.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui4.BaseActivity
import app.ui4.FragmentCreatorAdapter
import app.ui.binding.TabPagerHeaderBinding
import com.evneren.gdlottos.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat
import app.util.setThrottledClick
import app.bet.listener.PageFragmentFactory
import androidx.viewbinding.ViewBindings

class HowToBetThreeActivity : BaseActivity() {

    private lateinit var binding: TabPagerHeaderBinding

    override fun showHomeAsUp(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.how_to_bet)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_how_to_bet_three, null, false)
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
        // The root is cast to LinearLayout, so a layout with another root type fails here with
        // ClassCastException.
        binding = TabPagerHeaderBinding(rootView as LinearLayout, tabLayout, skipTextView, viewPager)
        bindLayout(binding)

        val pager = binding.viewPager
        val adapter = FragmentCreatorAdapter(supportFragmentManager, lifecycle).apply {
            val size = 6
            // Indexes run from 0 to 5, with one factory per page, in the order the pager shows
            // them.
            repeat(size) { index ->
                addPage(PageFragmentFactory(index, 1))
            }
        }

        pager.adapter = adapter
        pager.registerOnPageChangeCallback(pageChangeListener)

        // attach needs the pager's adapter to be set already, which is why it follows the
        // assignment above. Tab labels are the zero-based position, so the first tab reads 0.
        TabLayoutMediator(binding.tabLayout, pager) { tab: TabLayout.Tab, position: Int ->
            tab.text = position.toString()
        }.attach()

        binding.skipTextView.setThrottledClick {
            finish()
        }
    }

    /**
     * Created with the activity, but it reads binding only when a page is selected, and by then
     * onCreate has assigned it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val myColor = when (position) {
                // 5 is the last index of the six pages. Selecting the sixth tab shows close in the
                // primary color, and any other page shows next in the secondary color.
                5 -> {
                    binding.skipTextView.text = getString(R.string.close)
                    ContextCompat.getColor(accountHolder.context, R.color.colorPrimary)
                }
                else -> {
                    binding.skipTextView.text = getString(R.string.next)
                    ContextCompat.getColor(accountHolder.context, R.color.colorSecondary)
                }
            }

            binding.skipTextView.setTextColor(myColor)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }
}
