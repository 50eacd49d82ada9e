/*
 * Runs a bet-entry screen by connecting view events and activity-owned subjects to a view model,
 * then binding the view model's relays back to the screen. onCreate reads a bet cover from the
 * intent, attaches adapters to four lists, and subscribes every input stream to the view model. It
 * then observes every output relay and fires setupTrigger last. EventBus events, the options menu
 * and back presses feed values into the same subjects. The bet-number adapter's state is saved to
 * and restored from the instance bundle.
 */
package com.evneren.gdlottos.module.home.ui.activity

import adapter.BetNumberAdapter
import adapter.NumberTypeAdapter
import adapter.PoolAdapter
import adapter.ProviderTabAdapter
import android.animation.LayoutTransition
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyradex.BetNumberListener
import cyradex.CyraDexInput
import cyradex.OutputActions
import cyradex.OutputEvents
import cyradex.OutputHandlers
import cyradex.OutputUpdates
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.eventbus.ActionEvent
import com.evneren.gdlottos.server.response.ReBetCover
import com.evneren.gdlottos.util.DisposeBag
import com.google.android.material.textview.MaterialTextView
import core.AmountEventData
import core.BaseActivity
import core.DefaultActions
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import rxutil.RxSubjects
import viewmodel.BetOneViewModel
import viewmodel.InputActions
import viewmodel.InputEvents
import viewmodel.InputHandlers
import viewmodel.InputUpdates

/**
 * Covers deprecated platform calls used here, such as onBackPressed and the single-argument
 * getSerializableExtra.
 */
@Suppress("DEPRECATION")
class CyraDexActivity : BaseActivity() {

    /**
     * Maps a view id to its view. Only non-null lookups are stored, so an id with no view is
     * searched again on every call.
     */
    val viewCache = mutableMapOf<Int, View?>()

    override fun findViewByIdCached(id: Int): View? {
        // A cached view is returned without searching the hierarchy. A found view is stored before
        // it is returned, so repeated lookups of the same id in onCreate and resetNumberSets hit
        // the map.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    companion object {
        const val DEFAULT_ID: Int = 0

        /**
         * Turns touch handling of a list on or off. The on/off state is kept in two places:
         * isEnabled and a TouchBlocker held in the view's tag.
         */
        @JvmStatic
        fun setTouchInterceptEnabled(recyclerView: RecyclerView, enabled: Boolean) {
            // isEnabled is set first because TouchBlocker intercepts only while the list is
            // disabled. When the blocker is attached, its check already returns true.
            recyclerView.isEnabled = enabled

            // This edits RecyclerView's own listener list through addOnItemTouchListener and
            // removeOnItemTouchListener.

            if (enabled) {
                // Remove the blocker if one exists
                val blocker = recyclerView.tag as? RecyclerView.OnItemTouchListener
                // Nothing is removed unless the tag holds an item touch listener. Enabling a list
                // that was never disabled only sets isEnabled.
                if (blocker != null) {
                    // Asks the list's ancestor views not to intercept the touch stream that is
                    // currently in progress, before the blocker is detached.
                    recyclerView.requestDisallowInterceptTouchEvent(true)
                    recyclerView.removeOnItemTouchListener(blocker)

                    // removeOnItemTouchListener also clears the intercepting reference if it was
                    // the current one. RecyclerView keeps sending the rest of a gesture to its
                    // intercepting listener. Clearing it stops the removed blocker from receiving
                    // that gesture.
                }
            } else {
                // Add a blocker and keep it in the tag so it can be removed later
                val blocker = TouchBlocker()
                recyclerView.addOnItemTouchListener(blocker)
                // The tag is the only reference kept to the blocker, and it replaces whatever the
                // tag held before. Enabling later depends on finding the blocker here.
                recyclerView.tag = blocker
            }
        }
    }

    /**
     * Resolved lazily through Koin and scoped to this activity, so the same instance serves all
     * inputs and outputs wired in onCreate.
     */
    val viewModel: BetOneViewModel by viewModel()

    /**
     * These subjects start empty. As BehaviorSubjects they replay their latest value to a new
     * subscriber. So the cover pushed from the intent before the view model subscribes still
     * reaches it.
     */
    val betCoverRelay: BehaviorSubject<ReBetCover> = RxSubjects.createBehavior()
    /**
     * Filled from EventBus amount events in onEvent, depending on the amount type.
     */
    val fullAmountRelay: BehaviorSubject<Int> = RxSubjects.createBehavior()
    val partialAmountRelay: BehaviorSubject<Int> = RxSubjects.createBehavior()

    /**
     * Each adapter is created eagerly as the default value, so reading value in onCreate never
     * yields null.
     */
    val poolAdapterRelay: BehaviorSubject<PoolAdapter> = RxSubjects.createBehaviorDefault(PoolAdapter())
    val providerAdapterRelay: BehaviorSubject<ProviderTabAdapter> = RxSubjects.createBehaviorDefault(ProviderTabAdapter())
    val numberTypeAdapterRelay: BehaviorSubject<NumberTypeAdapter> = RxSubjects.createBehaviorDefault(NumberTypeAdapter())
    /**
     * Has no default. onCreate fills it before reading it, and the save and restore callbacks use
     * a null-safe call.
     */
    val betNumberAdapterRelay: BehaviorSubject<BetNumberAdapter> = RxSubjects.createBehavior()
    /**
     * PublishSubjects do not replay, so a value emitted before the view model subscribes is
     * dropped. secondIndexSubject is fed by EventBus events.
     */
    val firstIndexSubject: PublishSubject<Int> = RxSubjects.createPublish()
    val secondIndexSubject: PublishSubject<Int> = RxSubjects.createPublish()
    val thirdIndexSubject: PublishSubject<Int> = RxSubjects.createPublish()

    val firstClearSubject: PublishSubject<Unit> = RxSubjects.createPublish()
    /**
     * Carries integers from EventBus events to the view model.
     */
    val valueSubject: PublishSubject<Int> = RxSubjects.createPublish()
    val secondClearSubject: PublishSubject<Unit> = RxSubjects.createPublish()
    /**
     * howToBetSubject fires from the options menu, and keyboardToggleSubject fires from back
     * presses while the keyboard view is shown.
     */
    val howToBetSubject: PublishSubject<Unit> = RxSubjects.createPublish()
    val keyboardToggleSubject: PublishSubject<Unit> = RxSubjects.createPublish()

    /**
     * A BehaviorSubject, so a subscriber that arrives after destruction still receives the destroy
     * signal. It is emitted only after super.onDestroy returns.
     */
    val destroySubject: BehaviorSubject<Unit> = RxSubjects.createBehavior()

    override fun getLayoutId(): Int = R.layout.activity_bet_one

    override fun getToolbarTitle(): String {
        val toolbarTitle = getString(R.string.bet_now)
        return toolbarTitle
    }

    override fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read the bet cover passed in the intent
        intent?.let {
            // The two-argument overload exists only from API 33. Older versions use the cast form,
            // where an extra of another type yields null instead of throwing.
            val betData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("OBJECT", ReBetCover::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("OBJECT") as? ReBetCover
            }
            // Without a cover nothing is emitted, and the view model's cover input stays empty.
            betData?.let { it1 ->
                betCoverRelay.onNext(it1)
            }
        }
        // RecyclerView Init
        val poolRecyclerView = findViewByIdCached(R.id.poolRecyclerView) as RecyclerView
        // The adapter is attached before any data arrives. The pool list output later fills it.
        poolRecyclerView.adapter = poolAdapterRelay.value

        val providerRecyclerView = findViewByIdCached(R.id.providerTabRecyclerView) as RecyclerView
        // The tabs are laid out horizontally, but horizontal scrolling is refused, so the row
        // cannot be dragged.
        providerRecyclerView.layoutManager = object : LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        providerRecyclerView.adapter = providerAdapterRelay.value

        val recyclerView = findViewByIdCached(R.id.numberTypeRecyclerView) as RecyclerView
        recyclerView.adapter = numberTypeAdapterRelay.value

        // A new adapter is built on each onCreate and published through the relay.
        // onSaveInstanceState and onRestoreInstanceState reach it there.
        val betAdapter = BetNumberAdapter(BetNumberListener(this))
        betNumberAdapterRelay.onNext(betAdapter)
        val numberDisplayRecyclerView = findViewByIdCached(R.id.betNumberRecyclerView) as RecyclerView
        numberDisplayRecyclerView.adapter = betNumberAdapterRelay.value

        (findViewByIdCached(R.id.nestedScrollVIew) as NestedScrollView).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        (findViewByIdCached(R.id.customKeyboardView) as LinearLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Runs before any subscription below, so the view model is bound to the activity first.
        bindViewModel(viewModel)

        // Inputs
        viewModel.let { vm ->
            val input = CyraDexInput(this)
            val bag: DisposeBag = input.getDisposeBag()
            // The bag from the input object goes to the view model before any stream is
            // subscribed. Most of the click streams below come from the same input object.
            vm.disposeBagRelay.onNext(bag)

            // Each stream is paired with a handler object built from the view model and a number.
            // Across this block no combination of handler class and number is used twice.
            vm.subscribe(betCoverRelay, InputActions(vm, 0))
            // setupTrigger is fed only at the very end of onCreate. The view model therefore
            // receives it after every input and output is connected.
            vm.subscribe(setupTrigger, InputHandlers(vm, 0))
            vm.subscribe(refreshTrigger, InputActions(vm, 1))
            vm.subscribe(retryTrigger, InputEvents(vm, 1))
            vm.subscribe(howToBetSubject, InputUpdates(vm, 1))
            vm.subscribe(input.getRefreshClick(), InputEvents(vm, 12))
            // The full and partial amount relays receive values only from onEvent.
            vm.subscribe(fullAmountRelay, InputUpdates(vm, 12))
            vm.subscribe(input.getPoolClick(), InputHandlers(vm, 12))
            vm.subscribe(partialAmountRelay, InputActions(vm, 13))
            vm.subscribe(input.getProviderClick(), InputUpdates(vm, 7))

            // Each keypad digit has its own stream and handler pairing; zero is paired at the end
            // of this group.
            vm.subscribe(input.getDigitOneClick(), InputActions(vm, 10))
            vm.subscribe(input.getDigitTwoClick(), InputEvents(vm, 10))
            vm.subscribe(input.getDigitThreeClick(), InputUpdates(vm, 10))
            vm.subscribe(input.getDigitFourClick(), InputHandlers(vm, 10))
            vm.subscribe(input.getDigitFiveClick(), InputActions(vm, 11))
            vm.subscribe(input.getDigitSixClick(), InputEvents(vm, 11))
            vm.subscribe(input.getDigitSevenClick(), InputUpdates(vm, 11))
            vm.subscribe(input.getDigitEightClick(), InputHandlers(vm, 11))
            vm.subscribe(input.getDigitNineClick(), InputActions(vm, 12))
            vm.subscribe(input.getDigitZeroClick(), InputHandlers(vm, 7))

            vm.subscribe(input.getClearClick(), InputActions(vm, 8))
            vm.subscribe(input.getBackspaceClick(), InputEvents(vm, 8))
            vm.subscribe(input.getReverseClick(), InputUpdates(vm, 8))
            vm.subscribe(input.getBoxClick(), InputHandlers(vm, 8))
            vm.subscribe(input.getIBoxClick(), InputActions(vm, 9))
            vm.subscribe(input.getRollClick(), InputEvents(vm, 9))
            vm.subscribe(input.getNextClick(), InputUpdates(vm, 9))
            vm.subscribe(input.getDoneClick(), InputHandlers(vm, 9))

            vm.subscribe(input.getNumberTypeClick(), InputActions(vm, 3))
            vm.subscribe(input.getBetNumberClick(), InputEvents(vm, 3))
            // Of the three index subjects, only secondIndexSubject is fed in this file, from
            // EventBus events.
            vm.subscribe(firstIndexSubject, InputUpdates(vm, 3))
            vm.subscribe(secondIndexSubject, InputHandlers(vm, 3))
            vm.subscribe(thirdIndexSubject, InputActions(vm, 4))
            vm.subscribe(input.getNumberSetClick(), InputEvents(vm, 4))
            vm.subscribe(input.getAddBetClick(), InputEvents(vm, 5))
            vm.subscribe(input.getDeleteBetClick(), InputUpdates(vm, 5))
            vm.subscribe(input.getEditBetClick(), InputHandlers(vm, 5))
            vm.subscribe(input.getClearAllClick(), InputActions(vm, 6))
            vm.subscribe(input.getSubmitClick(), InputEvents(vm, 6))
            vm.subscribe(input.getBigAmountClick(), InputUpdates(vm, 6))
            vm.subscribe(input.getSmallAmountClick(), InputHandlers(vm, 6))
            vm.subscribe(input.getStraightAmountClick(), InputActions(vm, 7))
            vm.subscribe(input.getBoxAmountClick(), InputEvents(vm, 7))
            vm.subscribe(input.getIBoxAmountClick(), InputUpdates(vm, 4))
            vm.subscribe(input.getReverseAmountClick(), InputHandlers(vm, 4))
            vm.subscribe(input.getRollAmountClick(), InputActions(vm, 5))
            vm.subscribe(input.getKeyboardShowClick(), InputHandlers(vm, 1))
            vm.subscribe(input.getKeyboardHideClick(), InputActions(vm, 2))

            // valueSubject is fed from EventBus events, while the two clear subjects are
            // subscribed here.
            vm.subscribe(firstClearSubject, InputEvents(vm, 2))
            vm.subscribe(valueSubject, InputUpdates(vm, 2))
            vm.subscribe(secondClearSubject, InputHandlers(vm, 2))

            // Back presses reach the view model through this subscription whenever the keyboard
            // view is not GONE.
            vm.subscribe(keyboardToggleSubject, InputEvents(vm, 0))
            vm.subscribe(input.getBackClick(), InputUpdates(vm, 0))
        }

        // Outputs
        viewModel.let { vm ->
            observe(vm.poolListRelay, OutputActions(this, 3))
            // Outputs are bound the same way as inputs: a relay is paired with a handler object
            // and a number. Here the handler is built from the activity, except DefaultActions,
            // which gets only the number.
            observe(vm.providerListRelay, DefaultActions(7))
            observe(vm.numberTypeListRelay, OutputUpdates(this, 7))
            observe(vm.betNumberListRelay, OutputHandlers(this, 6))
            observe(vm.selectedPoolRelay, OutputActions(this, 8))
            observe(vm.selectedProviderRelay, OutputEvents(this, 8))
            observe(vm.selectedNumberTypeRelay, OutputUpdates(this, 8))
            observe(vm.numberSetCountRelay, OutputHandlers(this, 7))
            observe(vm.numberSetRelay, OutputActions(this, 9))
            observe(vm.keyboardVisibilityRelay, OutputEvents(this, 9))
            observe(vm.betAmountRelay, OutputEvents(this, 3))
            observe(vm.totalAmountRelay, OutputUpdates(this, 3))
            observe(vm.bigAmountRelay, OutputHandlers(this, 3))
            observe(vm.smallAmountRelay, OutputActions(this, 4))
            observe(vm.straightAmountRelay, OutputEvents(this, 4))
            observe(vm.boxAmountRelay, OutputUpdates(this, 4))
            observe(vm.iboxAmountRelay, OutputHandlers(this, 4))
            observe(vm.reverseAmountRelay, OutputActions(this, 5))
            observe(vm.rollAmountRelay, OutputEvents(this, 5))
            observe(vm.combinationRelay, OutputUpdates(this, 5))
            observe(vm.drawDateRelay, OutputActions(this, 6))
            observe(vm.betCountRelay, OutputEvents(this, 6))
            observe(vm.balanceRelay, OutputUpdates(this, 6))
            observe(vm.highlightRelay, OutputHandlers(this, 5))
            observe(vm.submitEnabledRelay, OutputActions(this, 7))
            observe(vm.howToBetRelay, OutputEvents(this, 7))
        }

        // This second group binds messages, dialogs, loading state, navigation, scrolling,
        // clearing, finishing and the number-set reset.
        viewModel.let { vm ->
            observe(vm.successMessageRelay, OutputActions(this, 0))
            observe(vm.errorMessageRelay, OutputHandlers(this, 0))
            observe(vm.confirmDialogRelay, OutputActions(this, 1))
            observe(vm.amountDialogRelay, OutputEvents(this, 1))
            observe(vm.loadingRelay, OutputUpdates(this, 1))
            observe(vm.historyNavigationRelay, OutputHandlers(this, 1))
            observe(vm.receiptNavigationRelay, OutputActions(this, 2))
            observe(vm.inputAmountNavigationRelay, OutputEvents(this, 2))
            observe(vm.scrollRelay, OutputUpdates(this, 2))
            observe(vm.clearRelay, OutputHandlers(this, 2))
            observe(vm.finishRelay, OutputEvents(this, 0))
            observe(vm.resetNumberSetRelay, OutputUpdates(this, 0))
        }

        // Fired last, so every observer is registered before the view model reacts to setup.
        setupTrigger.onNext(Unit)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_how_to_bet, menu)
        return true
    }

    /**
     * The how-to-bet item emits first, and super still runs for every item. The base handling and
     * its return value apply unchanged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionHowToBet) {
            howToBetSubject.onNext(Unit)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Back leaves the screen only when the keyboard view is GONE. While it is VISIBLE or
     * INVISIBLE, back emits a keyboard toggle instead.
     */
    override fun onBackPressed() {
        if ((findViewByIdCached(R.id.customKeyboardView) as LinearLayout).visibility == View.GONE &&
            (findViewByIdCached(R.id.customKeyboardView) as LinearLayout).visibility == View.GONE
        ) {
            super.onBackPressed()
        } else {
            keyboardToggleSubject.onNext(Unit)
        }
    }

    /**
     * The destroy signal is emitted after the base class finishes its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroySubject.onNext(Unit)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // onCreate runs before this callback, so the adapter is already in the relay.
        betNumberAdapterRelay.value?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the bet-number adapter writes its own state into the bundle; the other adapters
        // save nothing here.
        betNumberAdapterRelay.value?.saveState(outState)
    }

    /**
     * Resets the first count children of the number-set layout. A null or zero count resets
     * nothing. A count above the child count throws, because indexed get fails on a missing child.
     * For example, a count of 3 resets children 0, 1 and 2.
     */
    fun resetNumberSets(count: Int?) {
        val count = count ?: 0

        for (i in 1..count) {
            val parentLayout = findViewByIdCached(R.id.numberSetParentLayout) as LinearLayout
            val childLayout = parentLayout[i - 1]

            val valueNumber: MaterialTextView = childLayout.findViewById(R.id.numberTextView)
            val lineParentLayout = findViewByIdCached(R.id.numberSetParentLayout) as LinearLayout
            val lineView: View = lineParentLayout[i - 1].findViewById(R.id.lineView)

            // Each slot shows 0 in grey with no background, and its line view is made visible
            // again.
            valueNumber.text = "0"
            valueNumber.setTextColor(getResourceManager().getColor(R.color.color_grey_D9))
            valueNumber.background = null
            lineView.visibility = View.VISIBLE
        }

    }

    /**
     * Handles EventBus action events. It dispatches on the ordinal of the action enum, so
     * reordering that enum changes which branch runs.
     */
    @Subscribe
    fun onEvent(event: ActionEvent) {
        val eventIntent = event.intent
        // Dispatch on the position of the event's action in its enum
        when (event.action.ordinal) {
            1 -> {
                // Returns early if the intent is missing, or if its OBJECT extra is absent or not
                // amount data.
                val message = eventIntent?.getSerializableExtra("OBJECT") as? AmountEventData ?: return
                val amountMultiplyBet = message.amount

                // The amount goes to one of two relays depending on the position of its type
                when (message.type?.ordinal) {
                    // A type at ordinal 2 goes to the full-amount relay and ordinal 4 to the
                    // partial-amount relay. A null type or any other ordinal, such as 3, is
                    // dropped.
                    2 -> fullAmountRelay.onNext(amountMultiplyBet)
                    4 -> partialAmountRelay.onNext(amountMultiplyBet)
                    else -> {

                    }
                }
                return
            }

            10 -> {
                // Only a missing intent returns early. An intent without an INT extra sends 0
                // downstream.
                val number = eventIntent?.getIntExtra("INT", 0) ?: return
                valueSubject.onNext(number)
                return
            }

            11 -> {
                val number = eventIntent?.getIntExtra("INT", 0) ?: return
                secondIndexSubject.onNext(number)
                return
            }

            // This branch closes the screen directly, without involving the view model.
            7 -> {
                finish()
                return
            }

            // Clicks the refresh view programmatically, so its existing click handling runs rather
            // than a separate path.
            24 -> {
                // Trigger the refresh button click
                (findViewByIdCached(R.id.refreshImageView) as ImageView).performClick()
                return
            }

            else -> {
                // All other action ordinals are ignored.
                return
            }
        }
    }
}
