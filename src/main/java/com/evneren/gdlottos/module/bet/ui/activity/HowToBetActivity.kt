/*
 * Shows a swipeable walkthrough of six fragment pages built by PageFragmentFactory, with a
 * TabLayout kept in step with the ViewPager2 by TabLayoutMediator. A PageChangeCallback that gets
 * both the binding and the activity is registered on the pager in onCreate and removed in
 * onDestroy. A throttled tap on the skip text is handed to ResponseHandler with selector 10.
 */
package com.evneren.gdlottos.module.bet.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui4.BaseActivity
import app.ui4.FragmentCreatorAdapter
import com.evneren.gdlottos.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import databinding.ActivityHowToBetBinding
import extension.setOnThrottledClick
import app.callback.ResponseHandler
import app.bet.listener.PageChangeCallback
import app.bet.listener.PageFragmentFactory
import tab.TabStrategy

class HowToBetActivity : BaseActivity() {

    companion object {
        const val START = 0
    }

    override fun showHomeAsUp(): Boolean = true

    private lateinit var binding: ActivityHowToBetBinding
    /**
     * Held in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private lateinit var viewPager2Callback: PageChangeCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_how_to_bet, null, false)
        val tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tabLayout) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout))
        val skipTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.skipTextView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.skipTextView))
        val viewPager = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.viewPager) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
        val howToBetBinding = ActivityHowToBetBinding(view as LinearLayout, tabLayout, skipTextView, viewPager)

        howToBetBinding.apply {

            val adapter = FragmentCreatorAdapter(supportFragmentManager, lifecycle).apply {

                // Adds pages for indexes 0 to 5, each with a second argument of 0, in tab order.
                for (i in 0 until 6) {
                    addPage(PageFragmentFactory(i, 0))
                }

            }

            viewPager2Callback = PageChangeCallback(howToBetBinding, this@HowToBetActivity)
            viewPager.adapter = adapter
            viewPager.registerOnPageChangeCallback(viewPager2Callback)

            // This is attached after viewPager.adapter is set, because TabLayoutMediator throws if
            // the pager has no adapter at attach time. TabStrategy(8) configures each tab.
            TabLayoutMediator(tabLayout, viewPager, TabStrategy(8)).attach()

            skipTextView.setOnThrottledClick(action = ResponseHandler(this@HowToBetActivity, 10))

        }

        binding = howToBetBinding
        bindLayout(howToBetBinding)
    }

    /**
     * This reads both lateinit fields, which are set only in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(viewPager2Callback)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.how_to_bet)
    }
}
