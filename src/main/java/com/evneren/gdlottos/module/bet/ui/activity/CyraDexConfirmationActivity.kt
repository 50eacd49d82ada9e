/*
 * Turns the bet parameters passed in the intent into the confirmation screen. The parameters and
 * every user action (screen creation, row taps, edit, remove, confirmed removal and Pay) are put
 * into subjects. The view model subscribes to each subject through a consumer chosen by an index.
 * The view model's results come back as streams: some are written straight into views, others go
 * to indexed consumers on this activity. onCreate fires createSignal last, so whatever the first
 * load emits finds the adapters and observers already attached.
 */
package com.evneren.gdlottos.module.bet.ui.activity

import android.os.Bundle
import android.view.View
import app.bet.listener.CyraDexConfirmationConsumer
import app.bet.listener.CyraDexConfirmationNavConsumer
import app.cyradex.CyraDexEventConsumer
import app.cyradex.CyraDexLoadConsumer
import app.cyradex.CyraDexViewModel
import app.lottery.adapter.BannerAdapter
import app.lottery.adapter.RoundAdapter
import app.ui.binding.CyraDexConfirmationBinding
import app.ui4.BaseActivity
import app.util.RxViewUtil
import app.util.TextFormatUtil
import app.util.f
import app.util.k
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.body.CustomPlaceBetParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.SwipeRecyclerCallback

/**
 * Bet one's confirmation screen, opened by bet one with its CustomPlaceBetParam under "OBJECT".
 * It shows the draw, the pools, the rounds, the total stake and the balance left, and Pay places
 * the bet (place-bet). Written after the older module/home copy, on CyraDexViewModel and the
 * CyraDexLoadConsumer/CyraDexEventConsumer inputs and CyraDexConfirmation*Consumer outputs.
 * Editing or removing a round is sent back to bet one on the event bus.
 */
class CyraDexConfirmationActivity : BaseActivity() {

    private val viewModel: CyraDexViewModel by viewModel()

    lateinit var binding: CyraDexConfirmationBinding

    /**
     * A BehaviorSubject keeps the parameters set in onCreate and still hands them to the view
     * model when it subscribes later; if the extra is missing it stays empty.
     */
    val paramSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<CustomPlaceBetParam> = RxViewUtil.createSubject()
    /**
     * Starts with its own BannerAdapter, so the pool list has an adapter without waiting for any
     * data.
     */
    val adapterSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<BannerAdapter> = RxViewUtil.createSubjectWithDefault(BannerAdapter())
    val confirmationAdapter: io.reactivex.rxjava3.subjects.BehaviorSubject<RoundAdapter> = RxViewUtil.createSubject()
    val createSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    val aDataClickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = RxViewUtil.createEventSubject()
    val editClickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = RxViewUtil.createEventSubject()
    val removeClickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = RxViewUtil.createEventSubject()
    // The Int the remove-bet dialog (CyraDexConfirmationConsumer 1) carries, fed on Yes.
    val selectedPosition: io.reactivex.rxjava3.subjects.BehaviorSubject<Int> = RxViewUtil.createSubject()

    override fun showHomeAsUp(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.bet_now)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is read before any subscription, so only the replay of paramSubject carries it
        // to event consumer 0.
        intent?.getParcelableExtra("OBJECT", CustomPlaceBetParam::class.java)?.let { paramSubject.f(it) }

        binding = CyraDexConfirmationBinding.inflate(layoutInflater)
        bindLayout(binding)
        observeViewModel(viewModel)

        binding.poolRecyclerView.adapter = adapterSubject.k()
        // Each adapter callback passes a row position: action feeds the tap stream, select the
        // edit stream and update the remove stream.
        confirmationAdapter.f(RoundAdapter(object : SwipeRecyclerCallback {
            override fun action(position: Int) = aDataClickSubject.f(position)
            override fun select(position: Int, view: View) = editClickSubject.f(position)
            override fun update(view: View, position: Int) = removeClickSubject.f(position)
        }))
        // The adapter is read back from the subject just set, so this list and the roundList
        // observer below use the same instance.
        binding.betNumberRecyclerView.adapter = confirmationAdapter.k()

        viewModel.subscribe(paramSubject, CyraDexEventConsumer(viewModel, 0))
        viewModel.subscribe(selectedPosition, CyraDexEventConsumer(viewModel, 3))
        viewModel.subscribe(createSignal, CyraDexLoadConsumer(viewModel, 0))
        viewModel.subscribe(aDataClickSubject, CyraDexLoadConsumer(viewModel, 1))
        viewModel.subscribe(editClickSubject, CyraDexEventConsumer(viewModel, 2))
        viewModel.subscribe(removeClickSubject, CyraDexEventConsumer(viewModel, 1))
        // Pay clicks reach load consumer 2 through throttleClicks with a 500 ms window.
        viewModel.subscribe(RxViewUtil.throttleClicks(binding.payButton, 500L), CyraDexLoadConsumer(viewModel, 2))

        observe(viewModel.gameName) { binding.drawDateTextView.text = it }
        // replaceItems only runs while confirmationAdapter holds an adapter, which it does from
        // this point of onCreate on.
        observe(viewModel.roundList) { confirmationAdapter.k()?.replaceItems(it) }
        observe(viewModel.balance) {
            // The balance and the total are formatted alike, with the session currency and the
            // same argument 14.
            binding.walletAmountTextView.text = TextFormatUtil.formatDecimal(sessionManager.getCurrency(), 14, it).toString()
        }
        observe(viewModel.totalAmount) {
            binding.totalAmountTextView.text = TextFormatUtil.formatDecimal(sessionManager.getCurrency(), 14, it).toString()
        }
        observe(viewModel.errorMessage) { showToast(it) }
        // Error ids are string resources, resolved here before they are shown as a toast.
        observe(viewModel.errorMessageId) { showToast(getString(it)) }
        observeOutput(viewModel.poolImageUrls, CyraDexConfirmationNavConsumer(this, 2))
        observeOutput(viewModel.selectedTypeData, CyraDexConfirmationNavConsumer(this, 0))
        observeOutput(viewModel.betCover, CyraDexConfirmationNavConsumer(this, 1))
        observeOutput(viewModel.clearSignal, CyraDexConfirmationConsumer(this, 0))
        observeOutput(viewModel.selectedNumber, CyraDexConfirmationConsumer(this, 1))

        // Fired after all subscriptions and observers exist, so the load it starts can't emit into
        // an unobserved stream.
        createSignal.f(Unit)
    }

    /**
     * Wraps an RxJava Consumer in the block form that observe expects, so the indexed consumers
     * can be passed where a lambda is needed.
     */
    private fun <T : Any> observeOutput(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) =
        observe(source) { consumer.accept(it) }
}
