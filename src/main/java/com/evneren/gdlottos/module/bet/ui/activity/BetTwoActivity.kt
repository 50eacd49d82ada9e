/*
 * Runs a bet entry screen where input rows are typed through two in-app keyboard views instead of
 * the system soft keyboard. onCreate builds the view binding by hand and then connects everything
 * to BetTwoViewModel in one pass. Activity subjects, button clicks and lifecycle triggers are
 * subscribed into the view model through BetListConsumer and BetListEventConsumer, and its outputs
 * are observed back through the BetTwo observer classes. Those helpers are handed either the
 * binding or the activity, which exposes addBetRow, highlightRow and the public subjects. The
 * wiring has to finish before createTrigger fires, because the triggers are PublishSubjects that
 * keep no earlier value.
 */
package com.evneren.gdlottos.module.bet.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.ui4.BaseActivity
import app.ui4.BaseScreenFragment.IgnoreErrorConsumer
import app.util.f
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.view.CustomBetTwoKeyboard
import com.evneren.gdlottos.common.view.CustomProviderKeyboard
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import common.BindingActivityAction
import app.ui.binding.BetTwoFormBinding
import databinding.ItemBetTwoInputBinding
import app.util.addTo
import app.util.createBehaviorSubject
import app.util.createDefaultBehaviorSubject
import app.util.createPublishSubject
import extension.setOnThrottledClick
import app.util.throttleClicks
import app.callback.ResponseHandler
import app.bet.listener.BetTwoFocusListener
import app.bet.listener.BetTwoNavigationObserver
import app.bet.listener.BetTwoResultObserver
import app.bet.listener.BetTwoTapHandler
import listener.BetTwoTouchListener
import app.bet.listener.BetTwoUiObserver
import app.bet.listener.BetTwoVisibilityObserver
import java.util.Objects
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cyradex.BetListConsumer
import app.cyradex.BetListEventConsumer
import app.cyradex.BetTwoViewModel

class BetTwoActivity : BaseActivity() {

    companion object {
        const val START = 0
    }

    override fun showHomeAsUp() = true

    /**
     * Assigned partway through onCreate, so onBackPressed, addBetRow, highlightRow and the
     * subscriptions from the clear button onward need onCreate to have reached that assignment
     * first.
     */
    lateinit var binding: BetTwoFormBinding

    private val viewModel: BetTwoViewModel by viewModel()

    /**
     * The BehaviorSubjects replay their latest value to a late subscriber, so a value pushed
     * before the view model subscribes in onCreate is still delivered. The public ones are exposed
     * for the helper classes that get this activity.
     */
    val pageSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Int> = createBehaviorSubject()
    private val backSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Unit> = createBehaviorSubject()
    private val stringSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = createBehaviorSubject()
    val intSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Int> = createBehaviorSubject()
    private val textSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = createBehaviorSubject()
    /**
     * Starts as false, so the subscription to BetListEventConsumer(viewModel, 3) gets false at
     * once, before any real value arrives.
     */
    val boolSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = createDefaultBehaviorSubject(false)
    /**
     * As PublishSubjects, menuSubject and clearSubject drop anything pushed before onCreate
     * subscribes them.
     */
    private val menuSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createPublishSubject()
    private val clearSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createPublishSubject()

    /**
     * The normal back action runs only when both keyboards are GONE, and a keyboard that is
     * INVISIBLE counts as shown. Otherwise the press goes to backSubject, which is wired to
     * BetListConsumer(viewModel, 1) instead of closing the screen.
     */
    override fun onBackPressed() {
        when {
            (binding.betTwoKeyboard.visibility == View.GONE) && (binding.providerKeyboard.visibility == View.GONE) -> {
                super.onBackPressed()
            }
            else -> {
                backSubject.f(Unit)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // The type is fixed to String::class, so only the getStringExtra branch is taken. A
            // missing "STRING" extra gives null, and then stringSubject gets nothing.
            val type: KClass<*> = String::class
            val extra: Any? = when (type) {
                String::class -> it.getStringExtra("STRING")
                Int::class -> it.getIntExtra("STRING", 0)
                Double::class -> it.getDoubleExtra("STRING", 0.0)
                Boolean::class -> it.getBooleanExtra("STRING", false)
                else -> if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelableExtra("STRING", Parcelable::class.java)
                    } else {
                        it.getParcelableExtra<Parcelable>("STRING") as? String
                    }
                } else {
                    null
                }
            }
            (extra as? String)?.let { value -> stringSubject.f(value) }
        }

        // Binding inflation; a missing child view fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_bet_two, null, false)
        val absCardView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.absCardView) as MaterialCardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.absCardView))
        val absSwitch = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.absSwitch) as SwitchMaterial?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.absSwitch))
        val amountTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.amountTextView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.amountTextView))
        val betInputLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.betInputLayout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.betInputLayout))
        val betTwoKeyboard = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.betTwoKeyboard) as CustomBetTwoKeyboard?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.betTwoKeyboard))
        val buyButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buyButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buyButton))
        val checkOrderImageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.checkOrderImageView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.checkOrderImageView))
        val checkOrderTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.checkOrderTextView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.checkOrderTextView))
        val clearButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.clearButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clearButton))
        // contentScrollView is only checked for presence here and is not handed to
        // BetTwoFormBinding.
        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentScrollView) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contentScrollView))
        val providerKeyboard = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.providerKeyboard) as CustomProviderKeyboard?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.providerKeyboard))
        val refreshImageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.refreshImageView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.refreshImageView))
        val selectionLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.selectionLayout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.selectionLayout))
        val betTwoBinding = BetTwoFormBinding(
            view as RelativeLayout, absCardView, absSwitch, amountTextView, betInputLayout, betTwoKeyboard,
            buyButton, checkOrderImageView, checkOrderTextView, clearButton, providerKeyboard, refreshImageView,
            selectionLayout
        )
        // Clears any rows defined in the layout, so every row in betInputLayout comes from
        // addBetRow and child index n is the row added as setRow n.
        betInputLayout.removeAllViews()

        val unit = Unit
        Objects.requireNonNull(unit, "item is null")
        // Emits a single Unit on the io scheduler and observes it on the main thread. The
        // main-thread scheduler posts the delivery, so BetTwoNavigationObserver(this, 1) runs
        // after this onCreate call returns, when binding is set and all wiring is done. Errors go
        // to IgnoreErrorConsumer, and the subscription is tied to disposeBag.
        val startObservable: io.reactivex.rxjava3.core.Observable<Unit> = io.reactivex.rxjava3.core.Observable.just(unit)
        startObservable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(BetTwoNavigationObserver(this, 1), IgnoreErrorConsumer, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            .addTo(disposeBag)
        // A throttled tap on the card is routed to ResponseHandler with selector 9.
        absCardView.setOnThrottledClick(disposeBag, action = ResponseHandler(this, 9))

        // The binding is stored before bindLayout and before any of the code below reads
        // binding.clearButton and the other views.
        binding = betTwoBinding
        bindLayout(betTwoBinding)
        observeViewModel(viewModel)
        // The view model's refusals (fewer than three lines, an empty line above) and server errors.
        observe(viewModel.errorMessageId) { showToast(getString(it)) }
        observe(viewModel.errorMessage) { showToast(it) }

        viewModel.lifecycleDisposable.f(disposeBag)

        // for initialization
        viewModel.subscribe(io.reactivex.rxjava3.core.Observable.merge(createTrigger, resumeTrigger, retryTrigger), BetListConsumer(viewModel, 0))
        viewModel.subscribe(stringSubject, BetListEventConsumer(viewModel, 4))

        // for passing data to model
        viewModel.subscribe(intSubject, BetListConsumer(viewModel, 5))
        viewModel.subscribe(textSubject, BetListEventConsumer(viewModel, 5))
        viewModel.subscribe(menuSubject, BetListConsumer(viewModel, 6))
        viewModel.subscribe(pageSubject, BetListEventConsumer(viewModel, 6))

        // for user interaction
        viewModel.subscribe(binding.clearButton.throttleClicks(500L), BetListEventConsumer(viewModel, 0))
        viewModel.subscribe(backSubject, BetListConsumer(viewModel, 1))
        viewModel.subscribe(clearSubject, BetListEventConsumer(viewModel, 1))
        viewModel.subscribe(binding.buyButton.throttleClicks(500L), BetListConsumer(viewModel, 2))
        viewModel.subscribe(binding.refreshImageView.throttleClicks(500L), BetListEventConsumer(viewModel, 2))
        viewModel.subscribe(binding.checkOrderImageView.throttleClicks(500L), BetListConsumer(viewModel, 3))
        viewModel.subscribe(boolSubject, BetListEventConsumer(viewModel, 3))
        // The view model's own eventSubscribeManager.events stream is fed back into it through
        // BetListConsumer(viewModel, 4).
        viewModel.subscribe(viewModel.eventSubscribeManager.events, BetListConsumer(viewModel, 4))

        // Observers built with binding change the views. Those built with this, such as the
        // navigation and result observers, act on the activity, and the number picks the branch
        // inside each helper.
        observe(viewModel.displayText, BetTwoUiObserver(binding, 2))
        observe(viewModel.amountText, BetTwoVisibilityObserver(binding, 2))
        observe(viewModel.lastBetModel, BetTwoUiObserver(binding, 4))
        observe(viewModel.selectedIndexModel, BindingActivityAction(7, binding, this))
        observe(viewModel.lastIndex, BetTwoNavigationObserver(this, 2))
        observe(viewModel.isConfirmed, BetTwoVisibilityObserver(binding, 3))
        observe(viewModel.lotteryPools, BetTwoUiObserver(binding, 5))
        observe(viewModel.hasThreePm, BetTwoVisibilityObserver(binding, 4))
        observe(viewModel.sharedResetEvent, BetTwoUiObserver(binding, 0))
        observe(viewModel.invalidEvent, BetTwoVisibilityObserver(binding, 0))
        observe(viewModel.cancelEvent, BetTwoUiObserver(binding, 3))

        observe(viewModel.confirmResult, BetTwoUiObserver(binding, 1))
        observe(viewModel.cancelResult, BetTwoVisibilityObserver(binding, 1))
        observe(viewModel.resetEvent, BetTwoNavigationObserver(this, 0))
        observe(viewModel.betSuccess, BetTwoResultObserver(this, 1))

        // Fired only after every subscription above exists. Since createTrigger is a
        // PublishSubject, firing it any earlier would lose this first load request.
        createTrigger.f(Unit)
        // viewState is observed after the trigger, so its observer starts from whatever state the
        // first load request has produced by then.
        observe(viewModel.viewState, BetTwoResultObserver(this, 0))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cart, menu)
        return true
    }

    /**
     * Tapping delNavigation is sent to menuSubject, which reaches BetListConsumer(viewModel, 6).
     * The item is still passed to the base handling, which also covers the home-as-up arrow.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delNavigation -> {
                menuSubject.f(Unit)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.enter_lottos_amount)
    }

    /**
     * Appends one input row to the end of betInputLayout and numbers it setRow + 1, so setRow 0
     * shows "1." and setRow 2 shows "3.". setRow is also given to the clear-tap and touch
     * handlers, which lets them tell rows apart. arrowImageView and dividerView are only checked
     * for presence.
     */
    fun addBetRow(setRow: Int) {
        val betTwoBinding = binding
        val view = layoutInflater.inflate(R.layout.item_bet_two_input, null, false)
        val clearImageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.clearImageView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clearImageView))
        androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.arrowImageView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.arrowImageView))
        val inputTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.inputTextView) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.inputTextView))
        val numberTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.numberTextView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.numberTextView))
        androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.dividerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dividerView))
        val layout = view as LinearLayout
        ItemBetTwoInputBinding(layout, clearImageView, inputTextView, numberTextView)

        betTwoBinding.betInputLayout.addView(layout)
        numberTextView.text = "${setRow.plus(1)}."
        clearImageView.setOnThrottledClick(disposeBag, action = BetTwoTapHandler(this, setRow))
        // The field takes input only from the in-app keyboards, because the soft keyboard is not
        // shown on focus. Its text stays selectable, but long-press and the selection menu are
        // disabled.
        inputTextView.apply {
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)
            showSoftInputOnFocus = false
            onFocusChangeListener = BetTwoFocusListener(betTwoBinding, this)
            setOnTouchListener(BetTwoTouchListener(this@BetTwoActivity, setRow, this))
            isLongClickable = false
            customSelectionActionModeCallback = actionModeCallback
        }
    }

    /**
     * Both arguments are unwrapped with !!, so a null position or color throws. color is a color
     * resource id resolved through ContextCompat.getColor. An index past the last row gives a null
     * child, and then nothing changes. For example, position 1 recolors the number and arrow of
     * the row labelled "2.".
     */
    fun highlightRow(position: Int?, color: Int?) {
        val row = binding.betInputLayout.getChildAt(position!!)
        val number: TextView? = row?.findViewById<MaterialTextView>(R.id.numberTextView)
        val arrow: View? = row?.findViewById(R.id.arrowImageView)
        val colorRes = color!!
        if (number != null)
            number.setTextColor(androidx.core.content.ContextCompat.getColor(accountHolder.context, colorRes))
        if (arrow != null)
            arrow.setBackgroundColor(androidx.core.content.ContextCompat.getColor(accountHolder.context, colorRes))
    }

    init {
        createPublishSubject<Unit>()
    }

    // The screen's start, resume and retry signals feed the first load.
    val createTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createPublishSubject()
    val resumeTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createPublishSubject()
    val retryTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createPublishSubject()

    // Blocks the copy/paste menu on the bet input fields
    private val actionModeCallback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = true

        // Clearing the menu leaves the selection mode with no items, so copy, cut and paste never
        // appear. onCreateActionMode returning true keeps the mode itself running.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}
