/*
 * Shows a TabLayout above a ViewPager2 and connects them both ways to a Koin-injected
 * BlogCoverViewModel. onCreate inflates the layout and checks that both child views exist. It then
 * subscribes view-model consumers to the activity's signals and binds view-model outputs back to
 * the screen. onDestroy unregisters from the pager any page-change callback held in
 * pageChangeRelay. binding is assigned in onCreate and read in onDestroy, so onDestroy relies on
 * onCreate having reached that assignment.
 */
package com.evneren.gdlottos.module.main.ui.activity

import android.os.Bundle
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.evneren.gdlottos.R
import com.google.android.material.tabs.TabLayout

import app.ui4.BaseActivity
import app.ui.CallbackDispatcher
import app.ui.callbacks.BlogPageChangeListener
import app.ui.binding.TabPagerBinding
import androidx.viewbinding.ViewBindings
import app.util.RxViewUtil
import app.util.f
import app.util.k
import app.main2.ScreenRefreshConsumer
import app.main2.BlogCoverViewModel
import app.main2.ActionEventConsumer

import org.koin.androidx.viewmodel.ext.android.viewModel

class BlogActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val viewModel: BlogCoverViewModel by viewModel()
    /**
     * onDestroy reads the page-change callback back from this subject and unregisters it from the
     * pager.
     */
    val pageChangeRelay: io.reactivex.rxjava3.subjects.BehaviorSubject<ViewPager2.OnPageChangeCallback> =
        RxViewUtil.createBehaviorSubject()
    /**
     * Starts out holding INITIAL_VALUE, which is 0, so a subscriber receives a value before any
     * tab position is pushed.
     */
    val tabPositionRelay: io.reactivex.rxjava3.subjects.BehaviorSubject<Int> =
        RxViewUtil.createBehaviorSubjectWithDefault(
            INITIAL_VALUE
        )

    lateinit var binding: TabPagerBinding

    private val createSignal = RxViewUtil.createPublishSubject<Unit>()
    private val resumeSignal = RxViewUtil.createPublishSubject<Unit>()
    private val refreshSignal = RxViewUtil.createPublishSubject<Unit>()

    override fun getToolbarTitle(): String = getString(R.string.blog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent. Its root is later cast to LinearLayout, so the
        // layout's root must be one.
        val view = layoutInflater.inflate(2131427361, null, false)
        // Id reported when a required child view is missing from the layout
        var missingId = 2131231704
        // missingId is moved to the next id before each lookup. If a lookup returns null, the
        // exception at the end then names exactly that view.
        val tabLayout: TabLayout? = ViewBindings.findChildViewById(view, 2131231704)
        if (tabLayout != null) {
            missingId = 2131231810
            val pager: ViewPager2? = ViewBindings.findChildViewById(view, 2131231810)
            if (pager != null) {
                binding = TabPagerBinding(view as LinearLayout, tabLayout, pager)
                bindLayout(binding)

                observeViewModel(viewModel)
                viewModel.lifecycleDisposable.f(disposeBag)
                // ScreenRefreshConsumer is attached to createSignal with 0 and to refreshSignal
                // with 1. ActionEventConsumer is attached to resumeSignal with 0 and to
                // eventSubscribeManager.events with 1. Each consumer class is reused with a
                // different integer for each source.
                viewModel.subscribeTo(createSignal, ScreenRefreshConsumer(viewModel, 0))
                viewModel.subscribeTo(resumeSignal, ActionEventConsumer(viewModel, 0))
                viewModel.subscribeTo(refreshSignal, ScreenRefreshConsumer(viewModel, 1))
                viewModel.subscribeTo(viewModel.eventSubscribeManager.events, ActionEventConsumer(viewModel, 1))

                // covers go to CallbackDispatcher with 21, and selectedIndex goes to
                // BlogPageChangeListener.SelectTab. Both are built around this activity.
                bindTo(viewModel.covers, CallbackDispatcher(this, 21))
                bindTo(viewModel.selectedIndex, BlogPageChangeListener.SelectTab(this))
                // This runs only after every subscribeTo and bindTo call above, so anything it
                // puts on createSignal reaches subscribers that are already attached. The return
                // skips the missing-view exception.
                createSignal.f(Unit)
                return
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null from k means no callback is held, and the unregister call is skipped.
        val callback = pageChangeRelay.k()
        if (callback != null) {
            binding.pager.unregisterOnPageChangeCallback(callback)
        }
    }

    override fun showHomeAsUp(): Boolean = true

}
