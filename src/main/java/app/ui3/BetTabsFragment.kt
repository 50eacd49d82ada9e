/*
 * Builds a tabbed home screen with two recycler lists and wires it to a HomeViewModel through Rx
 * streams. inflateBinding finds every required child view and returns a HomeBinding, or throws an
 * error that names the first view it could not find. onViewCreated attaches the two adapters held
 * in BehaviorSubjects. It sends lifecycle subjects, throttled clicks, adapter clicks and
 * event-manager events into the view model, and binds the view model's output streams to consumers
 * that update views or navigate. All subscriptions are made before loadingSubject is pushed, so
 * that first emission reaches a subscriber.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import adapter2.EventProductAdapter
import adapter2.HomeMenuAdapter
import app.banner.BannerCarousel
import app.device.ResourceHelper
import app.device.SessionManager
import app.main.HomeEventConsumer
import app.main.HomeInputConsumer
import app.main.HomeViewModel
import app.ui.binding.HomeBinding
import app.ui4.BaseBindingFragment
import app.util.RxViewUtil
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BetTabsFragment : BaseBindingFragment<HomeBinding>() {

    var selectedKey: BannerCarousel? = null
    /**
     * Koin resolves this lazily on first access and scopes it to this fragment.
     */
    val viewModel: HomeViewModel by viewModel()

    /**
     * Created with a default, so value is non-null from construction. onViewCreated reads the
     * instance once, both to set it on pagerTabOne and to observe its clickSubject, so a later
     * onNext would not rewire either.
     */
    val tabOneAdapter: BehaviorSubject<HomeMenuAdapter> =
        RxViewUtil.createBehaviorSubjectWithDefault(HomeMenuAdapter())
    val tabTwoAdapter: BehaviorSubject<EventProductAdapter> =
        RxViewUtil.createBehaviorSubjectWithDefault(EventProductAdapter())

    /**
     * Looks up each required child in turn. missingId is set before each lookup, so leaving run
     * early leaves it holding the id that was not found. A full pass returns from the function
     * inside run.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HomeBinding {
        val view = inflater.inflate(2131427440, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = 2131230850
        run {
            // This LinearLayout and the swipe refresh layout at the later check must be present,
            // but neither is passed to HomeBinding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@run
            missingId = 2131230867
            val textView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131230890
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId) ?: return@run
            missingId = 2131230891
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, missingId) ?: return@run
            missingId = 2131230902
            val layoutTabOne = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131230908
            val layoutTabThree = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131230912
            val layoutTabTwo = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131231211
            val pagerTabTwo = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131231212
            val pagerTabOne = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131231215
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131231329
            val labelTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131231340
            if (ViewBindings.findChildViewById<LottieAnimatorSwipeRefreshLayout>(view, missingId) == null) return@run
            missingId = 2131231447
            val textLabelTwo = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131231480
            val layoutOrders = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131231577
            val ivRefresh = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            // Casts the root to LinearLayout, so a different root type throws ClassCastException
            // here.
            return HomeBinding(
                view as LinearLayout,
                textView,
                tabLayout,
                viewPager,
                layoutTabOne,
                layoutTabThree,
                layoutTabTwo,
                pagerTabTwo,
                pagerTabOne,
                linearLayout,
                labelTextView,
                textLabelTwo,
                layoutOrders,
                ivRefresh
            )
        }
        // Reached only when a lookup returned null. getResourceName turns the stored id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the base class has not set binding before this point.
        val viewBinding = binding!! as HomeBinding
        // Selecting the TextView lets a marquee ellipsize scroll, if its layout sets one.
        viewBinding.textLabelTwo.isSelected = true

        viewBinding.pagerTabOne.adapter = tabOneAdapter.value
        viewBinding.pagerTabTwo.adapter = tabTwoAdapter.value

        bindBaseViewModel(viewModel)

        val inputBinding = binding!! as HomeBinding
        // Hands the fragment's disposeBag to the view model before any of the viewModel.observe
        // calls below.
        viewModel.lifecycleDisposable.onNext(disposeBag)

        // The integer passed with the view model is paired with one stream each. In this method
        // HomeInputConsumer takes each of 0 to 5 once, and HomeEventConsumer takes 0 and 2 to 6
        // once each, so a new stream should use an unused number.
        viewModel.observe(loadingSubject, HomeInputConsumer(viewModel, 0))
        viewModel.observe(errorSubject, HomeInputConsumer(viewModel, 2))
        viewModel.observe(successSubject, HomeEventConsumer(viewModel, 4))
        viewModel.observe(emptySubject, HomeInputConsumer(viewModel, 3))

        // Tab and orders clicks go through RxViewUtil.throttleClicks with a 500 ms argument, the
        // same value used for ivRefresh below.
        viewModel.observe(RxViewUtil.throttleClicks(inputBinding.layoutTabOne, 500L), HomeEventConsumer(viewModel, 5))
        viewModel.observe(RxViewUtil.throttleClicks(inputBinding.layoutTabTwo, 500L), HomeInputConsumer(viewModel, 4))
        viewModel.observe(RxViewUtil.throttleClicks(inputBinding.layoutTabThree, 500L), HomeEventConsumer(viewModel, 6))
        viewModel.observe(RxViewUtil.throttleClicks(inputBinding.layoutOrders, 500L), HomeInputConsumer(viewModel, 5))

        // Reads the same adapter instances set on the two lists above, so item clicks on those
        // lists reach the view model.
        viewModel.observe(tabOneAdapter.value!!.clickSubject, HomeEventConsumer(viewModel, 0))
        viewModel.observe(tabTwoAdapter.value!!.clickSubject, HomeInputConsumer(viewModel, 1))

        viewModel.observe(RxViewUtil.throttleClicks(inputBinding.ivRefresh, 500L), HomeEventConsumer(viewModel, 2))

        viewModel.observe(viewModel.eventSubscribeManager.events, HomeEventConsumer(viewModel, 3))

        val outputBinding = binding!! as HomeBinding
        // Output side: the view model's streams go back to consumers that hold this fragment, plus
        // the binding for view updates. Subscription here goes through the fragment's own observe,
        // not viewModel.observe. ViewUpdateConsumer takes 0 to 2.
        bindSubject(viewModel.homeData, HomeBannerConsumer(outputBinding, this))
        bindSubject(viewModel.homeMenus, NavigationConsumer(this, 5))
        bindSubject(viewModel.productList, ViewUpdateConsumer(outputBinding, this, 0))
        bindSubject(viewModel.messageState, ViewUpdateConsumer(outputBinding, this, 1))
        bindSubject(viewModel.announcementText, ViewUpdateConsumer(outputBinding, this, 2))
        bindSubject(viewModel.showToastEvent, NavigationConsumer(this, 6))

        // Navigation setup
        bindSubject(viewModel.refreshEvent, ScreenNavigationConsumer(this, 6))
        // NavigationConsumer and ScreenNavigationConsumer each take every number from 0 to 7
        // exactly once in this method.
        bindSubject(viewModel.showBottomDialogEvent, NavigationConsumer(this, 1))
        bindSubject(viewModel.showAnnouncementDialogEvent, ScreenNavigationConsumer(this, 1))
        bindSubject(viewModel.openProductEvent, NavigationConsumer(this, 2))
        bindSubject(viewModel.showAnnouncementsEvent, ScreenNavigationConsumer(this, 2))
        bindSubject(viewModel.openDrawerEvent, NavigationConsumer(this, 3))
        bindSubject(viewModel.openWalletEvent, ScreenNavigationConsumer(this, 3))
        bindSubject(viewModel.openHistoryEvent, NavigationConsumer(this, 4))
        bindSubject(viewModel.showLoadingEvent, ScreenNavigationConsumer(this, 4))
        bindSubject(viewModel.openWebEvent, ScreenNavigationConsumer(this, 5))
        bindSubject(viewModel.openPartnershipEvent, NavigationConsumer(this, 7))
        bindSubject(viewModel.openNotificationEvent, ScreenNavigationConsumer(this, 7))
        bindSubject(viewModel.openLoginEvent, NavigationConsumer(this, 0))
        bindSubject(viewModel.openRegisterEvent, ScreenNavigationConsumer(this, 0))

        // Start loading
        loadingSubject.onNext(Unit)
    }

    /**
     * A getter, so accountStore is read again on each access.
     */
    val resourceHelper: ResourceHelper get() = accountStore
    /**
     * inject returns a Lazy, so the SessionManager is resolved on the first read of its value, not
     * at construction.
     */
    val sessionLazy = inject<SessionManager>()

    /**
     * Thin generic wrapper over the fragment's observe. The in-projection lets a consumer typed
     * for a supertype of V subscribe.
     */
    fun <V : Any> bindSubject(source: io.reactivex.rxjava3.core.Observable<V>, consumer: io.reactivex.rxjava3.functions.Consumer<in V>) = observe(source, consumer)
}
