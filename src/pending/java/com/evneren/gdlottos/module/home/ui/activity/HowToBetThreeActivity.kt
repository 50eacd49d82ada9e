/*
 * Shows the six-step guide that BetTwoActivity opens through navigateHowToBetThree. Each page is a
 * HowToBetThreeFragment that gets its index through the "INT" argument, and a tab strip shows the
 * current position. While the user swipes, a registered page callback keeps the skip text in its
 * hint color and switches it to the primary-colored done text on the final page. Tapping that text
 * finishes the activity, and onDestroy unregisters the callback.
 */
package com.evneren.gdlottos.module.home.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import base.BaseActivity
import base.FragmentListAdapter

import com.evneren.gdlottos.R
import com.google.android.material.tabs.TabLayoutMediator

import extension.safeClick

import fragment.HowToBetThreeFragment

import kotlinx.android.synthetic.main.activity_how_to_bet_three.*

@SuppressLint("SetTextI18n")
class HowToBetThreeActivity : BaseActivity() {

    override val hasBackNavigation = true
    override val layoutResId: Int
        get() = R.layout.activity_how_to_bet_three
    override val screenTitle: String
        get() = getString(R.string.how_to_bet)

    companion object {
        const val ZERO = 0
    }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                // With six pages numbered 0 to 5, position 5 is the final page; any change to the
                // repeat count below must also change this value.
                5 -> {
                    skipTextView.text = getString(R.string.done)
                    skipTextView.setTextColor(colorResolver.getColor(R.color.color_primary))
                }
                else -> {
                    skipTextView.text = getString(R.string.skip)
                    skipTextView.setTextColor(colorResolver.getColor(R.color.color_hint_text))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val adapter = FragmentListAdapter(this).apply {
            // Each iteration's index becomes that page's "INT" argument, which gives pages 0
            // through 5.
            repeat(6) {
                val fragment = HowToBetThreeFragment().apply {
                    arguments = Bundle().apply {
                        putInt("INT", it)
                    }
                }
                addFragment(fragment)
            }
        }

        viewPager2.adapter = adapter
        viewPager2.registerOnPageChangeCallback(pageChangeListener)
        // With no tab labeling, the mediator only keeps pagerIndicator in step with the pager's
        // position.
        TabLayoutMediator(
            pagerIndicator, viewPager2
        ) { _, _ -> }.attach()

        skipTextView.safeClick(null) {
            this.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager2?.unregisterOnPageChangeCallback(pageChangeListener)
    }
}
