/*
 * Drives a bet-entry form screen backed by PlaceBetViewModel. onCreate sets up the amount field to
 * work with the number keyboard in the layout instead of the system one. It then subscribes the
 * view model to the screen's events (lifecycle signals, menu, back, buttons, keyboard toggle, text
 * edits). Finally it routes view-model outputs to consumers that update the binding. The binding
 * must be assigned before any subscription reads its views, and initSignal is pushed only after
 * all of them are in place.
 */
package com.evneren.gdlottos.module.bet.ui.activity

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.ui4.BaseActivity
import com.evneren.gdlottos.R
import app.ui.binding.BetFormBinding
import app.bet.listener.BetThreeTextConsumer
import listener.BetThreeTouchListener
import app.bet.listener.BetThreeVisibilityConsumer
import app.bet.listener.KeyboardFocusListener
import app.bet.listener.PrefixTextWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.CallbackDispatcher
import com.jakewharton.rxbinding4.widget.textChanges
import app.util.f
import app.util.RxViewUtil
import app.cyradex.ClickConsumer
import app.cyradex.PlaceBetViewModel
import app.cyradex.ViewActionConsumer

class BetThreeActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: BetFormBinding
    private val viewModel: PlaceBetViewModel by viewModel()
    private val backPressSubject = RxViewUtil.newSubject<Boolean>()

    private val menuItemSubject = RxViewUtil.newSubject<Unit>()

    override fun onBackPressed() {
        // With the number keyboard GONE the default back behaviour runs; any other visibility goes
        // to backPressSubject.
        if (binding.numberKeyboard.visibility == View.GONE) {
            return super.onBackPressed()
        }
        // The keyboard is showing: let the view model handle the back press instead of leaving
        backPressSubject.f(false)

    }

    override fun showHomeAsUp(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.place_a_bet)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedBinding = BetFormBinding.inflate(layoutInflater)
        val amountInput = inflatedBinding.betThreeInputEditText

        amountInput.apply {
            // Because showSoftInputOnFocus is off, the system keyboard stays hidden while the
            // field can still be focused, selected and edited.
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)
            showSoftInputOnFocus = false
            // The focus and touch listeners get the binding so they can act on other views in the
            // form.
            onFocusChangeListener = KeyboardFocusListener(inflatedBinding, 0)
            setOnTouchListener(BetThreeTouchListener(this@BetThreeActivity, inflatedBinding))
            addTextChangedListener(PrefixTextWatcher(inflatedBinding))
        }

        bindLayout(inflatedBinding)
        // Assigning the lateinit binding here is required, since the subscriptions below read
        // binding's views and would throw UninitializedPropertyAccessException otherwise.
        binding = inflatedBinding
// viewModel
        observeViewModel(viewModel)
// Input
        viewModel.lifecycleDisposable.f(disposeBag)
        // Merging sends start, refresh and retry to one consumer, so at this point they are
        // indistinguishable.
        viewModel.subscribe(io.reactivex.rxjava3.core.Observable.merge(initSignal, refreshSignal, retrySignal), ViewActionConsumer(viewModel, 0))
        viewModel.subscribe(menuItemSubject, ClickConsumer(viewModel, 0))
        viewModel.subscribe(backPressSubject, ViewActionConsumer(viewModel, 1))
        // Each throttled view uses the same 500L value passed to RxViewUtil.throttleClick.
        viewModel.subscribe(RxViewUtil.throttleClick(binding.buyButton, 500L), ClickConsumer(viewModel, 1))
        viewModel.subscribe(RxViewUtil.throttleClick(binding.clearButton, 500L), ViewActionConsumer(viewModel, 2))
        viewModel.subscribe(binding.numberKeyboard.getToggleThrottleClick(), ClickConsumer(viewModel, 2))
        viewModel.subscribe(RxViewUtil.throttleClick(binding.refreshImageView, 500L), ViewActionConsumer(viewModel, 3))
        viewModel.subscribe(RxViewUtil.throttleClick(binding.checkOrderImageView, 500L), ClickConsumer(viewModel, 3))
        viewModel.subscribe(RxViewUtil.throttleClick(binding.absCardView, 500L), ViewActionConsumer(viewModel, 4))
        // RxBinding's textChanges emits the field's current text on subscribe, then every later
        // edit.
        viewModel.subscribe(binding.betThreeInputEditText.textChanges(), ClickConsumer(viewModel, 4))
// Output
        observeOutput(viewModel.doubleAmountText, BetThreeVisibilityConsumer(binding, 0))
        observeOutput(viewModel.balanceText, BetThreeTextConsumer(binding, 0))
        observeOutput(viewModel.betButtonEnabled, BetThreeVisibilityConsumer(binding, 1))
        observeOutput(viewModel.balanceHidden, BetThreeTextConsumer(binding, 1))
        observeOutput(viewModel.betType, BetThreeTextConsumer(binding, 2))
        observeOutput(viewModel.betTwoData, CallbackDispatcher(this, 15))
        observe(viewModel.errorMessage) { showToast(it) }
        // Errors arrive either as ready text or as string resource ids resolved with getString.
        observe(viewModel.errorMessageId) { showToast(getString(it)) }

        initSignal.f(Unit)
    }

    // The screen's start, refresh and retry signals feed the first load.
    val initSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    /**
     * Property initializers run at construction, so these subjects exist before onCreate merges
     * them, even though they are declared below it.
     */
    val refreshSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    val retrySignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()

    /** Runs [consumer] on the main thread for each value of [source] until the screen is destroyed. */
    private fun <T : Any> observeOutput(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) =
        observe(source) { consumer.accept(it) }

    /**
     * Returning true shows the inflated menu_list menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.listMenu -> {
                menuItemSubject.f(Unit)
            }

        }
        // super runs for every item, including listMenu after it is forwarded, so items like
        // home-as-up still get the base handling.
        return super.onOptionsItemSelected(item)
    }
}
