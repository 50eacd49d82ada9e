/*
 * Shows a referral-network screen with a TabLayout and a ViewPager2, driven by ReferralViewModel.
 * onCreate builds TabPagerPlainBinding, wires three PublishSubject signals into the view model,
 * observes referralList and finally emits initSignal to start the first load. The emit must come
 * last, because a PublishSubject does not replay to subscribers that bind after the emission.
 * onDestroy unregisters whatever page callback pageChangeListener holds.
 */
package com.evneren.gdlottos.module.account.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui4.BaseActivity
import app.ui.CallbackDispatcher
import app.ui.DispatchingCallback
import com.evneren.gdlottos.R
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabPagerPlainBinding
import androidx.viewbinding.ViewBindings
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.callback.ReferralLoadConsumer
import app.callback.ReferralViewModel

class MyReferralActivity : BaseActivity() {

    lateinit var binding: TabPagerPlainBinding

    val viewModel: ReferralViewModel by viewModel()

    /**
     * Holds the latest page callback so onDestroy can read it through value.
     */
    val pageChangeListener: BehaviorSubject<ViewPager2.OnPageChangeCallback> =
        RxViewUtil.createBehaviorSubject()
    /**
     * Starts at 0, so subscribers get a tab index even before any selection.
     */
    val tabIndex: BehaviorSubject<Int> = RxViewUtil.createBehaviorSubjectWithDefault(0)

    /**
     * These subjects deliver only to current subscribers; an emission before setupViewModel binds
     * them is lost.
     */
    val initSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    val refreshSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    val retrySignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()

    override fun getToolbarTitle(): String = getString(R.string.my_referral_network)
    override fun showHomeAsUp(): Boolean = true

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(2131427376, null, false)

        // Fails on the first view missing from the layout
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val tabLayout = requireChild<TabLayout>(2131231704)
        val viewPager = requireChild<ViewPager2>(2131231811)
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        binding = TabPagerPlainBinding(root as LinearLayout, tabLayout, viewPager)
        bindLayout(binding)
        observeViewModel(viewModel)

        setupViewModel()
        setupObservers()
        initSignal.onNext(Unit)
    }

    private fun setupViewModel() {
        val vm = viewModel
        // The dispose bag is handed over before any signal is bound.
        vm.lifecycleDisposable.onNext(disposeBag)
        vm.bind(initSignal, ReferralLoadConsumer(vm, 0))
        // The refresh signal goes through CallbackDispatcher, unlike the other two, which use
        // ReferralLoadConsumer with selectors 0 and 1.
        vm.bind(refreshSignal, CallbackDispatcher(vm, 5))
        vm.bind(retrySignal, ReferralLoadConsumer(vm, 1))
    }

    private fun setupObservers() {
        val binding = binding
        // The referral list updates reach a DispatchingCallback that holds both the activity and
        // the binding.
        observe(viewModel.referralList, DispatchingCallback(25, this, binding))
    }

    /**
     * Calls super first and then unregisters the stored callback from the pager. When
     * pageChangeListener has no value, the elvis return exits without unregistering anything.
     */
    override fun onDestroy() {
    super.onDestroy()
        // Use the value stored in pageChangeListener
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener.value ?: return)
    }

}
