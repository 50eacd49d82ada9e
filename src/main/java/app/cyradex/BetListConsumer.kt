/*
 * Routes RxJava events from the two-bet screen into BetTwoViewModel, and the viewId given to the
 * constructor picks the one action each instance performs, so one class can serve several
 * subscriptions. Instance 0 starts a load: it shows loading, requests the lottery pool list,
 * reloads data and publishes a fresh list. The other instances clear or set the selection, submit
 * a bet, forward event-bus actions or emit a reset.
 */
package app.cyradex

import app.ui.CallbackDispatcher2
import app.ui.DispatchingCallback
import app.ui4.ViewState
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.module.bet.model.BetTwoModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

class BetListConsumer(
    private val viewModel: BetTwoViewModel,
    private val viewId: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (viewId) {
            0 -> {
                viewModel.viewState.onNext(ViewState.LOADING)
                viewModel.request(
                    viewModel.betRepository.betService.getRetrieveLotteryPoolList(),
                    BetTwoPoolCallback(viewModel, 0),
                    BetTwoCallback(viewModel, 1)
                )
                viewModel.loadData(true)

                // The same list instance goes to the dispatching callback and then to betList, so
                // anything the callback adds to it shows up in the published list.
                val events = ArrayList<BetTwoModel>()

                // A non-empty typed input is observed through dispatcher 8. When the input is null
                // or empty, a single Unit goes to dispatcher 4 instead.
                if (!viewModel.inputText.value.isNullOrEmpty()) {
                    viewModel.observe(viewModel.inputText, DispatchingCallback(8, events, viewModel))
                } else {
                    viewModel.observe(Observable.just(Unit), CallbackDispatcher2(4, events, viewModel))
                }
                viewModel.betList.onNext(events)
            }
            1 -> {
                viewModel.selectIndex(-1)
                viewModel.updateButtons(false)
            }
            2 -> viewModel.submitBet(false)
            3 -> viewModel.submitBet(true)

            4 -> {
                // The emitted item must be an ActionEvent here, or the cast throws
                // ClassCastException.
                val event = t as ActionEvent
                // Dispatch on the position of the event's action type
                when (event.action.ordinal) {
                    // The number arrives as the "STRING" extra, and a missing intent or extra
                    // makes this a no-op. Ordinals not listed fall through to the empty else.
                    19, 23 -> event.intent?.getStringExtra("STRING")?.let { viewModel.inputNumber(it) }
                    20, 24 -> viewModel.advanceSelection()
                    22 -> viewModel.confirmResult.onNext(false)
                    25 -> viewModel.cancelResult.onNext(false)
                    26 -> viewModel.loadData(false)
                    else -> {}
                }
            }
            5 -> {
                viewModel.apply {
                    // Here the emitted item must be an Int index. Selecting it turns the buttons
                    // back on, the reverse of instance 1.
                    selectIndex(t as Int)
                    updateButtons(true)
                }
            }

            else -> viewModel.resetEvent.onNext(Unit)
        }

    }
}
