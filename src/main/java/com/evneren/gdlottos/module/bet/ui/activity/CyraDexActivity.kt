/*
 * Runs a bet entry screen: onCreate inflates one layout, looks up each required view by id, and
 * builds DetailScreenBinding, KeypadBinding and ToolbarBinding from those views. It then attaches
 * list adapters that are held in BehaviorSubjects. View clicks, keypad keys, adapter clicks,
 * round-row callbacks and activity signals are each subscribed to CyraDexViewModel2 through a
 * BetEventHandler or a CyraDexClickHandler, and the handler's number selects the model handler. In
 * the other direction, the model's streams are observed through CyraDex*Consumer and
 * BetOneDialogConsumer instances that receive this activity, the binding or both. The order in
 * onCreate matters: binding and adapters come first, then the model subscriptions, then the create
 * signal.
 */
package com.evneren.gdlottos.module.bet.ui.activity

import app.lottery.adapter.CountAdapter
import app.lottery.adapter.PoolAdapter
import app.lottery.adapter.ImageStripAdapter
import app.lottery.adapter.RoundAdapter
import android.animation.LayoutTransition
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui4.BaseActivity
import app.cyradex.CyraDexClickHandler
import app.cyradex.BetEventHandler
import app.util.f
import app.util.k
import app.cyradex.CyraDexViewModel2
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.ReBetCover
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.DetailScreenBinding
import databinding.KeypadBinding
import app.ui.binding.RecyclerListBinding
import databinding.ToolbarBinding
import app.bet.listener.CyraDexBindingConsumer
import app.bet.listener.BetOneDialogConsumer
import app.bet.listener.CyraDexEventConsumer
import app.bet.listener.CyraDexLayoutConsumer
import app.bet.listener.CyraDexNavigationConsumer
import app.bet.listener.CyraDexViewConsumer
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.util.UiUtil
import kotlin.reflect.KClass

/**
 * Bet entry screen. It builds its view binding by hand, sends clicks and signals to
 * CyraDexViewModel2 as numbered consumers, and renders the model's streams through the
 * CyraDex*Consumer classes.
 */
class CyraDexActivity : BaseActivity() {

    companion object {
        const val INITIAL_INT: Int = 0

        // While disabled, an item touch listener swallows every touch event of the list.
        @JvmStatic
        fun setRecyclerTouchEnabled(recyclerView: RecyclerView, enabled: Boolean) {
            // This is set before either branch runs. The interceptor reads isEnabled on every
            // event, so enabling the list stops it swallowing touches at once, even before the
            // listener is removed.
            recyclerView.isEnabled = enabled
            if (!enabled) {
                val interceptor = object : RecyclerView.SimpleOnItemTouchListener() {
                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                    // Returning true while the list is disabled claims the whole gesture for this
                    // listener, and its onTouchEvent does nothing with it. As a result, neither
                    // item clicks nor scrolling reach the list.
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = !rv.isEnabled
                }
                recyclerView.addOnItemTouchListener(interceptor)
                // The tag is the only handle the enable branch has to the anonymous listener, so
                // this line must stay paired with the lookup below.
                recyclerView.tag = interceptor
                return
            }
            // The safe cast yields null when the tag holds anything other than a touch listener,
            // and in that case the removal is skipped.
            val interceptor = recyclerView.tag as? RecyclerView.OnItemTouchListener
            if (interceptor != null) {
                recyclerView.requestDisallowInterceptTouchEvent(true)
                recyclerView.removeOnItemTouchListener(interceptor)
            }
        }
    }

    /**
     * This is assigned in onCreate before any subscription runs. onBackPressed and
     * resetNumberSetViews read it, so calling either before that point throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailScreenBinding

    /**
     * Koin's viewModel delegate is lazy. The model is resolved on its first use, in bindViewModel,
     * and it is kept across configuration changes like any ViewModel.
     */
    private val viewModel: CyraDexViewModel2 by viewModel()

    /**
     * Because this is a BehaviorSubject, a cover placed here in onCreate before bindViewModel
     * subscribes can still reach BetEventHandler 5 when that subscription is made.
     */
    val coverSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<ReBetCover> = RxViewUtil.createSubject()
    /**
     * This is routed to CyraDexClickHandler 23. Clicks on betDateLayout go to BetEventHandler 23
     * instead.
     */
    val dateSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Int> = RxViewUtil.createSubject()
    /**
     * This is routed to CyraDexClickHandler 24. Clicks on providerView go to BetEventHandler 24
     * instead.
     */
    val providerSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Int> = RxViewUtil.createSubject()
    // The Int the source-of-fund dialog (CyraDexNavigationConsumer 6) carries, fed on Proceed.
    val selectedPosition: io.reactivex.rxjava3.subjects.BehaviorSubject<Int> = RxViewUtil.createSubject()
    /**
     * This holds a PoolAdapter that is attached to poolRecyclerView, not to numberSetRecyclerView.
     * Its clickSubject feeds BetEventHandler 13. bindViewModel dereferences it with !!, so the
     * seeded adapter must be present by then.
     */
    val numberSetAdapterSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<PoolAdapter> = RxViewUtil.createSubjectWithDefault(PoolAdapter())
    /**
     * This ImageStripAdapter is attached to the horizontal providerRecyclerView.
     */
    val boxAdapterSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<ImageStripAdapter> = RxViewUtil.createSubjectWithDefault(ImageStripAdapter())
    /**
     * This CountAdapter is attached to numberSetRecyclerView. Its clickSubject feeds
     * CyraDexClickHandler 13 and is dereferenced with !! in bindViewModel.
     */
    val rvAdapterSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<CountAdapter> = RxViewUtil.createSubjectWithDefault(CountAdapter())
    // The names the screen's consumers use for the three adapters.
    val numberSetAdapter get() = numberSetAdapterSubject
    /**
     * These getters hand back the same subject objects, so a value placed through either name is
     * seen by the other.
     */
    val imageStripAdapter get() = boxAdapterSubject
    val countAdapter get() = rvAdapterSubject
    /**
     * A PublishSubject replays nothing, so an emission made before bindViewModel subscribes is
     * lost. For that reason, onCreate fires this signal only as its final step.
     */
    val createSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    val retrySignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    val refreshSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    /**
     * No default here. RoundAdapter needs CyraDexEventConsumer(this), so it is set in onCreate, and
     * save/restore use ?. for it.
     */
    val betAdapterSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<RoundAdapter> = RxViewUtil.createSubject()
    /**
     * This is fed by a round row's action callback and routed to BetEventHandler 14.
     */
    val boxClickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = RxViewUtil.createEventSubject()
    /**
     * This is fed by a round row's select callback and routed to CyraDexClickHandler 14.
     */
    val bigAmountClickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = RxViewUtil.createEventSubject()
    /**
     * This is routed to CyraDexClickHandler 15. It is distinct from backClickSubject, which goes
     * to BetEventHandler 15.
     */
    val clearClickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = RxViewUtil.createEventSubject()
    /**
     * This is routed to CyraDexClickHandler 1. The clearButton click uses BetEventHandler 1.
     */
    val a1ClickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    /**
     * This is fed by a round row's update callback and routed to BetEventHandler 2.
     */
    val betClickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = RxViewUtil.createEventSubject()
    /**
     * This is routed to CyraDexClickHandler 10.
     */
    val reloadSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    /**
     * This is fed by onBackPressed while the keypad is showing and routed to BetEventHandler 15.
     */
    val backClickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    /**
     * Being a BehaviorSubject, this keeps its latest value, so anything subscribing after
     * onDestroy still sees the screen as destroyed.
     */
    val destroySubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Unit> = RxViewUtil.createSubject()

    /**
     * The toolbar is part of the inflated layout and has its own back image, whose clicks go to
     * BetEventHandler 0.
     */
    override fun showHomeAsUp(): Boolean {
        return false
    }

    /**
     * The visible title is written straight to the toolbar's titleTextView in onCreate.
     */
    override fun getToolbarTitle(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class runs first, so anything it sets up, such as accountHolder, exists before
        // the bindings are built.
        super.onCreate(savedInstanceState)

        // The re-bet cover is passed under the "OBJECT" extra.
        val startIntent = intent
        // Each branch compares the cover class with a plain extra type and uses the matching
        // getter. Only a match or the Parcelable check yields a value; otherwise the extra is
        // null.
        if (startIntent != null) {
            val coverClass: KClass<*> = ReBetCover::class
            val extra: Any? = if (coverClass == String::class) {
                startIntent.getStringExtra("OBJECT")
            } else if (coverClass == Int::class) {
                startIntent.getIntExtra("OBJECT", 0)
            } else if (coverClass == Double::class) {
                startIntent.getDoubleExtra("OBJECT", 0.0)
            } else if (coverClass == Boolean::class) {
                startIntent.getBooleanExtra("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(ReBetCover::class.java)) {
                // On API level 33 and above, the type-checked getParcelableExtra overload is used.
                // Below that level, the deprecated untyped getter is used, followed by a safe
                // cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    startIntent.getParcelableExtra("OBJECT", ReBetCover::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    startIntent.getParcelableExtra<Parcelable>("OBJECT") as? ReBetCover
                }
            } else {
                null
            }
            // A missing extra, or an extra of another type, gives null here, and in that case the
            // cover subject is left without a value.
            val cover = extra as? ReBetCover
            if (cover != null) {
                coverSubject.f(cover)
            }
        }

        // With a null parent and attachToRoot false, the inflated tree is not attached yet. The
        // cast at the DetailScreenBinding call requires its root to be a LinearLayout.
        val rootView = layoutInflater.inflate(2131427357, null, false)
        // Each required view throws a NullPointerException naming the missing id, so a layout
        // change fails here, at creation, rather than later in a consumer.
        val a1AmountTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230739)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230739))
        val a1AmountLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131230740)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230740))
        val a2AmountTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230742)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230742))
        val a2AmountLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131230743)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230743))
        val a3AmountTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230745)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230745))
        val a3AmountLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131230746)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230746))
        val a4AmountTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230748)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230748))
        val a4AmountLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131230749)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230749))
        val a5AmountTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230751)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230751))
        val a5AmountLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131230752)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230752))
        val a6AmountLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131230754)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230754))
        val a6AmountTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230755)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230755))
        // This result is not kept. The lookup only ensures that the view exists, so removing it
        // from the layout still fails this check.
        ViewBindings.findChildViewById<LinearLayout>(rootView, 2131230756)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230756))
        val abAmountTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230757)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230757))
        val abcAmountTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230761)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230761))
        ViewBindings.findChildViewById<LinearLayout>(rootView, 2131230762)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230762))
        ViewBindings.findChildViewById<View>(rootView, 2131230763)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230763))
        val amountTitleTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230764)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230764))
        val betButton = ViewBindings.findChildViewById<MaterialButton>(rootView, 2131230898)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230898))
        val betDateLayout = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230899)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230899))
        // This child is an included layout, and RecyclerListBinding.bind below wraps it. The round
        // list's RecyclerView is taken from that binding.
        val betListView = ViewBindings.findChildViewById<View>(rootView, 2131230903)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230903))
        val betListBinding = RecyclerListBinding.bind(betListView)
        val bigAmountTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230915)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230915))
        val bigAmountLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131230916)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230916))
        val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131230918)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230918))
        val boxCardView = ViewBindings.findChildViewById<MaterialCardView>(rootView, 2131230932)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230932))
        val boxDividerView = ViewBindings.findChildViewById<View>(rootView, 2131230933)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230933))
        val boxTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131230934)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230934))
        val clearButton = ViewBindings.findChildViewById<MaterialButton>(rootView, 2131230975)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131230975))
        val iBoxCardView = ViewBindings.findChildViewById<MaterialCardView>(rootView, 2131231226)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231226))
        val iBoxTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131231227)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231227))
        val iBoxDividerView = ViewBindings.findChildViewById<View>(rootView, 2131231228)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231228))
        // Keypad children are searched inside keypadView, not rootView, so ids shared with other
        // parts of the layout resolve to the keypad's own views.
        val keypadView = ViewBindings.findChildViewById<View>(rootView, 2131231263)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231263))
        // The keypad root must be a LinearLayout. It is passed twice to KeypadBinding, as the root
        // and as a second field.
        val keypadRootLayout = keypadView as LinearLayout
        val keypad0 = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231264)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231264))
        val keypad1 = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231265)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231265))
        val keypad2 = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231266)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231266))
        val keypad3 = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231267)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231267))
        val keypad4 = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231268)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231268))
        val keypad5 = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231269)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231269))
        val keypad6 = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231270)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231270))
        val keypad7 = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231271)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231271))
        val keypad8 = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231272)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231272))
        val keypad9 = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231273)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231273))
        val keypadAdd = ViewBindings.findChildViewById<ImageView>(keypadView, 2131231274)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231274))
        val keypadActionLayout = ViewBindings.findChildViewById<LinearLayout>(keypadView, 2131231275)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231275))
        val keypadBack = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231277)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231277))
        val keypadClear = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231278)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231278))
        val keypadCollapseKeyboardImageView = ViewBindings.findChildViewById<ImageView>(keypadView, 2131231279)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231279))
        val keypadDelete = ViewBindings.findChildViewById<ImageView>(keypadView, 2131231281)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231281))
        val keypadNext = ViewBindings.findChildViewById<ImageView>(keypadView, 2131231288)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231288))
        val keypadPlus = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231290)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231290))
        val keypadRoll = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231305)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231305))
        val keypadSave = ViewBindings.findChildViewById<MaterialTextView>(keypadView, 2131231306)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231306))
        val keypadRowLayout = ViewBindings.findChildViewById<LinearLayout>(keypadView, 2131231307)
            ?: throw NullPointerException("Missing required view with ID: " + keypadView.resources.getResourceName(2131231307))
        // The arguments are positional and must follow KeypadBinding's constructor order. Swapping
        // two views of the same type still compiles but wires the wrong key.
        val keypadBinding = KeypadBinding(
            keypadRootLayout, keypadRootLayout, keypad0, keypad1, keypad2, keypad3, keypad4, keypad5,
            keypad6, keypad7, keypad8, keypad9, keypadAdd, keypadActionLayout, keypadBack, keypadClear,
            keypadCollapseKeyboardImageView, keypadDelete, keypadNext, keypadPlus, keypadRoll, keypadSave,
            keypadRowLayout
        )
        // Its layoutTransition is used at the end of setup, so the layout must give this view a
        // LayoutTransition.
        val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, 2131231430)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231430))
        val numberSetCardView = ViewBindings.findChildViewById<MaterialCardView>(rootView, 2131231452)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231452))
        val numberSetParentLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131231453)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231453))
        val numberSetRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131231455)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231455))
        val poolRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131231520)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231520))
        val providerRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131231555)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231555))
        val providerView = ViewBindings.findChildViewById<View>(rootView, 2131231556)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231556))
        ViewBindings.findChildViewById<LinearLayout>(rootView, 2131231598)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231598))
        val rvCardView = ViewBindings.findChildViewById<MaterialCardView>(rootView, 2131231603)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231603))
        val rvTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131231604)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231604))
        val smallAmountTextView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131231650)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231650))
        val smallAmountLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131231651)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231651))
        // Toolbar children are looked up inside toolbarView, which must itself be a LinearLayout
        // for the cast below.
        val toolbarView = ViewBindings.findChildViewById<View>(rootView, 2131231753)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131231753))
        val backImageView = ViewBindings.findChildViewById<ImageView>(toolbarView, 2131230865)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(2131230865))
        val headerTextView = ViewBindings.findChildViewById<MaterialTextView>(toolbarView, 2131230867)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(2131230867))
        val toolbarRootLayout = toolbarView as LinearLayout
        val howToBetImageView = ViewBindings.findChildViewById<ImageView>(toolbarView, 2131231223)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(2131231223))
        val titleTextView = ViewBindings.findChildViewById<MaterialTextView>(toolbarView, 2131231747)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(2131231747))
        val toolbarRefreshImageView = ViewBindings.findChildViewById<ImageView>(toolbarView, 2131231754)
            ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(2131231754))
        // The argument order must match ToolbarBinding's constructor, as it must for the keypad
        // binding.
        val toolbarBinding = ToolbarBinding(
            toolbarRootLayout, backImageView, headerTextView, howToBetImageView, titleTextView, toolbarRefreshImageView
        )
        // The roughly forty views are passed in constructor order. Fields of the same type, such
        // as the many MaterialTextViews, can be swapped without any compile error.
        val screenBinding = DetailScreenBinding(
            rootView as LinearLayout, a1AmountTextView, a1AmountLayout, a2AmountTextView, a2AmountLayout,
            a3AmountTextView, a3AmountLayout, a4AmountTextView, a4AmountLayout, a5AmountTextView,
            a5AmountLayout, a6AmountLayout, a6AmountTextView, abAmountTextView, abcAmountTextView,
            amountTitleTextView, betButton, betDateLayout, betListBinding, bigAmountTextView,
            bigAmountLayout, bottomLayout, boxCardView, boxDividerView, boxTextView, clearButton,
            iBoxCardView, iBoxTextView, iBoxDividerView, keypadBinding, nestedScrollView,
            numberSetCardView, numberSetParentLayout, numberSetRecyclerView, poolRecyclerView,
            providerRecyclerView, providerView, rvCardView, rvTextView, smallAmountTextView,
            smallAmountLayout, toolbarBinding
        )

        titleTextView.text = getString(R.string.bet_amount)
        // The PoolAdapter from numberSetAdapterSubject goes to poolRecyclerView, and the
        // CountAdapter from rvAdapterSubject goes to numberSetRecyclerView, two lines below.
        poolRecyclerView.adapter = numberSetAdapterSubject.k()
        // Horizontal scrolling with vertical scrolling turned off means vertical drags over the
        // provider strip are not taken by this list.
        providerRecyclerView.layoutManager =
            object : LinearLayoutManager(this@CyraDexActivity, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean = false
            }
        providerRecyclerView.adapter = boxAdapterSubject.k()
        numberSetRecyclerView.adapter = rvAdapterSubject.k()
        // roundCallback is a property, initialized when the activity is constructed, so it is
        // already set here even though it is declared below onCreate.
        betAdapterSubject.f(RoundAdapter(roundCallback))
        betListBinding.recyclerView.adapter = betAdapterSubject.k()
        // CHANGING animates size changes of children that are not being added or removed. Both
        // calls need the view's layoutTransition to be non-null, or they throw.
        nestedScrollView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        keypadBinding.keypadParentLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // The binding is stored before bindLayout and the model subscriptions, because consumers
        // and onBackPressed reach the views through it.
        binding = screenBinding
        bindLayout(binding)
        observeViewModel(viewModel)
        // This runs after the adapters are set, because it reads both adapters' clickSubject with
        // !!. It also runs before createSignal fires, so that the create event has a subscriber.
        binding.bindViewModel()

        binding.apply {
            observeStandardBindings()
            observePopupBindings()
        }

        // This is the last step, after every subscription and observer is in place, because
        // createSignal is a PublishSubject and would drop an earlier emission.
        createSignal.f(Unit)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The safe call skips saving when the expression yields null. RoundAdapter then writes its
        // own state into the same bundle the system keeps.
        betAdapterSubject.k()?.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This reads back what onSaveInstanceState stored. If no adapter is present, nothing is
        // restored.
        betAdapterSubject.k()?.restoreState(savedInstanceState)
    }

    override fun onBackPressed() {
        // This is the keypad root view, and its visibility decides who handles back.
        val keypadLayout: View = binding.keyPadLayout.keypadParentLayout
        // Only GONE counts as hidden. A keypad that is INVISIBLE or VISIBLE sends back to the
        // model instead of closing the screen.
        if (keypadLayout.visibility == View.GONE) {
            super.onBackPressed()
            return
        }
        backClickSubject.f(Unit)
    }

    // The accessor names the screen's consumers use.
    fun resourceHelper() = accountHolder
    val resourceManager get() = accountHolder
    val activityContext get() = this

    // A round row's taps: its A total opens the payout sheet, edit selects it, remove drops it.
    private val roundCallback = object : util.SwipeRecyclerCallback {
        // The action callback, for example for the row at position 2, emits 2 to boxClickSubject,
        // which BetEventHandler 14 handles.
        override fun action(position: Int) = boxClickSubject.f(position)
        // The select callback passes only the position on to CyraDexClickHandler 14, and the view
        // is dropped.
        override fun select(position: Int, view: View) = bigAmountClickSubject.f(position)
        // The update callback ignores the view and sends the position to BetEventHandler 2.
        override fun update(view: View, position: Int) = betClickSubject.f(position)
    }

    /** Runs [consumer] on the main thread for each value of [source] until the screen is destroyed. */
    private fun <T : Any> observeViewModel(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) =
        observe(source) { consumer.accept(it) }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs before the signal is emitted.
        destroySubject.f(Unit)
    }

    /**
     * This resets the first count children of numberSetParentLayout. For count 3 it touches
     * children 0, 1 and 2; a null or 0 count gives the empty range 1..0 and changes nothing. A
     * count larger than the number of children makes the index lookup throw, and every child must
     * contain all three ids looked up.
     */
    fun resetNumberSetViews(count: Int?) {
        binding.numberSetParentLayout.apply {
            for (position in 1..(count ?: 0)) {
                val child = this[position - 1]
                // Clearing the content frame's background removes any selected-state drawable that
                // was set on it.
                child.findViewById<FrameLayout>(R.id.numberSetContentLayout).background = null
                child.findViewById<MaterialTextView>(R.id.numberSetTextView).apply {
                    // The text is set back to 0 and the color to R.color.bonny, taken from
                    // accountHolder's context.
                    text = "0"
                    setTextColor(ContextCompat.getColor(accountHolder.context, R.color.bonny))
                }
                // The select icon is made visible again as part of the reset.
                UiUtil.setVisible(child.findViewById<View>(R.id.selectNumberSetImageView))
            }
        }
    }

    // Feeds the screen's clicks and signals into the view model.
    private fun DetailScreenBinding.bindViewModel() {
        // This subscribes every source to the model. Across all the calls, BetEventHandler uses
        // each number from 0 to 27 exactly once, and CyraDexClickHandler uses each number from 0
        // to 26 exactly once.
        val model = viewModel
        // The number passed to BetEventHandler or CyraDexClickHandler picks the model
        // handler. It only has meaning together with the consumer class, for example 26 on both
        // retrySignal and refreshSignal. Reusing a number in the same class sends two sources to
        // one handler.
        model.subscribe(coverSubject, BetEventHandler(model, 5))
        model.subscribe(createSignal, CyraDexClickHandler(model, 25))
        model.subscribe(retrySignal, BetEventHandler(model, 26))
        model.subscribe(refreshSignal, CyraDexClickHandler(model, 26))
        // Views wrapped in throttleClicks pass 500L, except the digit keys, plus, next, roll and
        // delete, which pass 0L. A new key should follow the pattern of the keys next to it.
        model.subscribe(RxViewUtil.throttleClicks(toolbarLayout.howToBetImageView, 500L), BetEventHandler(model, 27))
        model.subscribe(RxViewUtil.throttleClicks(toolbarLayout.backImageView, 500L), BetEventHandler(model, 0))
        model.subscribe(RxViewUtil.throttleClicks(betDateLayout, 500L), BetEventHandler(model, 23))
        model.subscribe(dateSubject, CyraDexClickHandler(model, 23))
        model.subscribe(RxViewUtil.throttleClicks(providerView, 500L), BetEventHandler(model, 24))
        model.subscribe(providerSubject, CyraDexClickHandler(model, 24))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypadCollapseKeyboardImageView, 500L), CyraDexClickHandler(model, 2))
        // Keypad digits alternate between the two handler classes, so 1 goes to BetEventHandler 8
        // and 2 goes to CyraDexClickHandler 8, and so on. Digit 0 pairs with plus on 3.
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypad1, 0L), BetEventHandler(model, 8))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypad2, 0L), CyraDexClickHandler(model, 8))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypad3, 0L), BetEventHandler(model, 9))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypad4, 0L), CyraDexClickHandler(model, 9))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypad5, 0L), BetEventHandler(model, 10))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypad6, 0L), BetEventHandler(model, 11))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypad7, 0L), CyraDexClickHandler(model, 11))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypad8, 0L), BetEventHandler(model, 12))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypad9, 0L), CyraDexClickHandler(model, 12))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypad0, 0L), BetEventHandler(model, 3))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypadPlus, 0L), CyraDexClickHandler(model, 3))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypadNext, 0L), BetEventHandler(model, 4))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypadRoll, 0L), CyraDexClickHandler(model, 4))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypadAdd, 500L), CyraDexClickHandler(model, 5))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypadDelete, 0L), BetEventHandler(model, 6))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypadBack, 500L), CyraDexClickHandler(model, 6))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypadSave, 500L), BetEventHandler(model, 7))
        model.subscribe(RxViewUtil.throttleClicks(keyPadLayout.keypadClear, 500L), CyraDexClickHandler(model, 7))
        // The !! throws if this subject has no adapter. Its default PoolAdapter, created at
        // construction, is what this relies on.
        model.subscribe(numberSetAdapterSubject.k()!!.clickSubject, BetEventHandler(model, 13))
        // The adapter shown in numberSetRecyclerView feeds CyraDexClickHandler 13, the counterpart
        // of the pool clicks on BetEventHandler 13.
        model.subscribe(rvAdapterSubject.k()!!.clickSubject, CyraDexClickHandler(model, 13))
        // The two round-row callbacks share number 14 across the two classes: action goes to
        // BetEventHandler and select goes to CyraDexClickHandler.
        model.subscribe(boxClickSubject, BetEventHandler(model, 14))
        model.subscribe(bigAmountClickSubject, CyraDexClickHandler(model, 14))
        model.subscribe(clearClickSubject, CyraDexClickHandler(model, 15))
        // numberSetCardView's click and a5AmountTextView's click share number 16 across the two
        // classes.
        model.subscribe(RxViewUtil.throttleClicks(numberSetCardView, 500L), BetEventHandler(model, 16))
        model.subscribe(RxViewUtil.throttleClicks(rvTextView, 500L), BetEventHandler(model, 18))
        model.subscribe(RxViewUtil.throttleClicks(boxTextView, 500L), CyraDexClickHandler(model, 18))
        model.subscribe(RxViewUtil.throttleClicks(iBoxTextView, 500L), BetEventHandler(model, 19))
        model.subscribe(RxViewUtil.throttleClicks(bigAmountTextView, 500L), CyraDexClickHandler(model, 19))
        model.subscribe(RxViewUtil.throttleClicks(smallAmountTextView, 500L), BetEventHandler(model, 20))
        model.subscribe(RxViewUtil.throttleClicks(a1AmountTextView, 500L), BetEventHandler(model, 21))
        model.subscribe(RxViewUtil.throttleClicks(a2AmountTextView, 500L), CyraDexClickHandler(model, 21))
        model.subscribe(RxViewUtil.throttleClicks(a3AmountTextView, 500L), BetEventHandler(model, 22))
        model.subscribe(RxViewUtil.throttleClicks(a4AmountTextView, 500L), CyraDexClickHandler(model, 22))
        model.subscribe(RxViewUtil.throttleClicks(a5AmountTextView, 500L), CyraDexClickHandler(model, 16))
        model.subscribe(RxViewUtil.throttleClicks(a6AmountTextView, 500L), BetEventHandler(model, 17))
        model.subscribe(RxViewUtil.throttleClicks(abcAmountTextView, 500L), CyraDexClickHandler(model, 17))
        // The bet button goes to CyraDexClickHandler 0, while the toolbar back image above uses
        // BetEventHandler 0.
        model.subscribe(RxViewUtil.throttleClicks(betButton, 500L), CyraDexClickHandler(model, 0))
        model.subscribe(RxViewUtil.throttleClicks(clearButton, 500L), BetEventHandler(model, 1))
        model.subscribe(a1ClickSubject, CyraDexClickHandler(model, 1))
        model.subscribe(betClickSubject, BetEventHandler(model, 2))
        model.subscribe(reloadSubject, CyraDexClickHandler(model, 10))
        // Back presses only reach this handler while the keypad is not GONE.
        model.subscribe(backClickSubject, BetEventHandler(model, 15))
        model.subscribe(RxViewUtil.throttleClicks(toolbarLayout.toolbarRefreshImageView, 500L), CyraDexClickHandler(model, 20))
        // The model's own event stream is fed back into BetEventHandler 25, so events it publishes
        // there go through the same numbered dispatch as view input.
        model.subscribe(model.eventSubscribeManager.events, BetEventHandler(model, 25))
    }

    /**
     * Each model stream is observed with a consumer whose class and number pick what it updates.
     * The numbers do not repeat within a class: binding 0, 2 and 3; layout 0 to 2, 4 and 5; view 0
     * to 6 and 8 to 10.
     */
    private fun DetailScreenBinding.observeStandardBindings() {
        with(viewModel) {
            // Consumers built with the binding as receiver update views directly, and those built
            // with the activity can use its subjects, adapters and accessors.
            observeViewModel(drawDate, CyraDexBindingConsumer(this@observeStandardBindings, 0))
            observeViewModel(changedPoolIndex, CyraDexNavigationConsumer(this@CyraDexActivity, 3))
            observeViewModel(selectedCount, CyraDexNavigationConsumer(this@CyraDexActivity, 4))
            observeViewModel(numberLength, CyraDexLayoutConsumer(this@observeStandardBindings, this@CyraDexActivity, 4))
            observeViewModel(rvState, CyraDexViewConsumer(this@observeStandardBindings, this@CyraDexActivity, 9))
            observeViewModel(boxState, CyraDexLayoutConsumer(this@observeStandardBindings, this@CyraDexActivity, 5))
            observeViewModel(iboxState, CyraDexViewConsumer(this@observeStandardBindings, this@CyraDexActivity, 10))
            observeViewModel(selectionType, CyraDexViewConsumer(this@observeStandardBindings, this@CyraDexActivity, 0))
            observeViewModel(enableEvent, CyraDexNavigationConsumer(this@CyraDexActivity, 2))
            observeViewModel(bigInput, CyraDexViewConsumer(this@observeStandardBindings, this@CyraDexActivity, 1))
            observeViewModel(smallInput, CyraDexLayoutConsumer(this@observeStandardBindings, this@CyraDexActivity, 0))
            observeViewModel(a1Input, CyraDexViewConsumer(this@observeStandardBindings, this@CyraDexActivity, 2))
            observeViewModel(a2Input, CyraDexViewConsumer(this@observeStandardBindings, this@CyraDexActivity, 3))
            observeViewModel(a3Input, CyraDexLayoutConsumer(this@observeStandardBindings, this@CyraDexActivity, 1))
            observeViewModel(a4Input, CyraDexViewConsumer(this@observeStandardBindings, this@CyraDexActivity, 4))
            observeViewModel(a5Input, CyraDexLayoutConsumer(this@observeStandardBindings, this@CyraDexActivity, 2))
            observeViewModel(a6Input, CyraDexViewConsumer(this@observeStandardBindings, this@CyraDexActivity, 5))
            observeViewModel(abcInput, CyraDexViewConsumer(this@observeStandardBindings, this@CyraDexActivity, 6))
            // These two use constructors without an index, taking the activity before the binding,
            // unlike the numbered forms above.
            observeViewModel(rounds, CyraDexLayoutConsumer(this@CyraDexActivity, this@observeStandardBindings))
            // This two-argument CyraDexViewConsumer takes the selected index, with the activity
            // first, and has no number.
            observeViewModel(selectedIndex, CyraDexViewConsumer(this@CyraDexActivity, this@observeStandardBindings))
            observeViewModel(balanceText, CyraDexBindingConsumer(this@observeStandardBindings, 2))
            observeViewModel(subTotal, CyraDexBindingConsumer(this@observeStandardBindings, 3))
            observeViewModel(selectionEnabled, CyraDexViewConsumer(this@observeStandardBindings, this@CyraDexActivity, 8))
        }
    }

    /**
     * These observers cover dialogs, navigation and list data. Navigation uses 0, 5 and 7 here,
     * and 2 to 4 in the standard set. Event consumer numbers 0 to 5 are all used here, and the
     * dialog consumer uses 0 and 5.
     */
    private fun DetailScreenBinding.observePopupBindings() {
        with(viewModel) {
            observeViewModel(betSlipVisible, CyraDexBindingConsumer(this@observePopupBindings, 1))
            // closeEvent and resetEvent share CyraDexNavigationConsumer with the standard
            // bindings, so their numbers must not collide with 2, 3 or 4.
            observeViewModel(closeEvent, CyraDexNavigationConsumer(this@CyraDexActivity, 5))
            observeViewModel(resetEvent, CyraDexNavigationConsumer(this@CyraDexActivity, 7))
            observeViewModel(providerSpinnerEvent, CyraDexNavigationConsumer(this@CyraDexActivity, 0))
            // Error message ids and navigate events go to the same BetOneDialogConsumer class,
            // separated by the numbers 0 and 5.
            observeViewModel(errorMessageId, BetOneDialogConsumer(this@CyraDexActivity, 0))
            observeViewModel(firstSpinnerEvent, CyraDexEventConsumer(this@CyraDexActivity, 0))
            observeViewModel(placeBetEvent, CyraDexEventConsumer(this@CyraDexActivity, 1))
            observeViewModel(aDataEvent, CyraDexEventConsumer(this@CyraDexActivity, 5))
            // The number set, pool list and number types arrive through event consumers 2, 3 and
            // 4, which have access to the activity's adapter subjects.
            observeViewModel(numberSet, CyraDexEventConsumer(this@CyraDexActivity, 2))
            observeViewModel(poolList, CyraDexEventConsumer(this@CyraDexActivity, 3))
            observeViewModel(numberTypes, CyraDexEventConsumer(this@CyraDexActivity, 4))
            observeViewModel(navigateEvent, BetOneDialogConsumer(this@CyraDexActivity, 5))
        }
    }
}
