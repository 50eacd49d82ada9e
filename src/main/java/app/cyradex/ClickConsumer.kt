/*
 * Turns clicks on the place-bet screen into PlaceBetViewModel actions, chosen by viewId. Instances
 * 1 and 3 read the entered amount and reject an empty one. They then show loading and send a
 * place-bet or a check-order request, with BetResponseHandler and ErrorHandler wired to the
 * result. The other instances dismiss the success state, disable the bet button or store typed
 * text as the amount.
 */
package app.cyradex

import app.ui4.ViewState
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.body.CheckOrderParam
import com.evneren.gdlottos.server.body.PlaceBetTwoParam
import io.reactivex.rxjava3.functions.Consumer

class ClickConsumer(
    private val viewModel: PlaceBetViewModel,
    private val viewId: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (viewId) {
            0 -> viewModel.betSuccess.onNext(false)
            1 -> {
                // let is inline, so this return leaves accept itself. A null or empty amount posts
                // enter_amount, and no loading state or request is started.
                val amount = viewModel.amountInput.value.let { amount ->
                    if (amount.isNullOrEmpty()) {
                        viewModel.errorMessageId.onNext(R.string.enter_amount)
                        return
                    } else {
                        amount
                    }
                }
                // Despite its name, betAmount holds the service call that request subscribes to,
                // not a number.
                val betAmount = amount.let {
                    // The button is disabled before the call is built, so it stays off while the
                    // bet is in flight.
                    viewModel.viewState.onNext(ViewState.DISPLAY_LOADING)
                    viewModel.betButtonEnabled.onNext(false)
                    // The three constructor nulls are filled in order: setAmount, then prepare,
                    // then the hidden flag taken from balanceHidden's latest value.
                    val requestParam = PlaceBetTwoParam(null, null, null).apply {
                        setAmount(it)
                        prepare()
                        setHidden(viewModel.balanceHidden.value)
                    }
                    viewModel.betRepo.betTwoService.placeBetTwo(requestParam)
                }
                viewModel.request(
                    betAmount,
                    BetResponseHandler(viewModel, 0),
                    ErrorHandler(viewModel, 1)
                )
            }
            2 -> viewModel.betButtonEnabled.onNext(false)
            3 -> {
                val amount = viewModel.amountInput.value.let { amount ->
                    if (amount.isNullOrEmpty()) {
                        viewModel.errorMessageId.onNext(R.string.enter_amount)
                        return
                    } else {
                        amount
                    }
                }
                val betAmount = amount.let {
                    viewModel.viewState.onNext(ViewState.DISPLAY_LOADING)
                    val requestParam = CheckOrderParam(null).apply {
                        setAmount(it)
                    }
                    // A check-order request leaves the bet button enabled. Its errors go to
                    // ErrorHandler instance 2, which ErrorHandler treats in its default branch.
                    viewModel.betRepo.betService.checkOrder(requestParam)
                }
                viewModel.request(
                    betAmount,
                    BetResponseHandler(viewModel, 1),
                    ErrorHandler(viewModel, 2)
                )
            }
            else -> viewModel.amountInput.onNext(t.toString())
        }
    }
}
