/*
 * Handles successful replies on the place-bet screen. Instance 0 takes a place-bet reply and any
 * other instance takes a check-order reply. Each one first calls checkResponse and does nothing
 * more when that returns false. ClickConsumer creates instances 0 and 1 as the success callbacks
 * for its two requests.
 */
package app.cyradex

import app.device.ActionType
import app.util.TextFormatUtil
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.response.JsonBetTwo
import com.evneren.gdlottos.server.response.JsonCheckOrder

class BetResponseHandler(
    private val viewModel: PlaceBetViewModel,
    private val viewId: Int,
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        when (viewId) {
            0 -> {
                val betResponse = response as JsonBetTwo
                if (viewModel.checkResponse(betResponse)) {
                    val sessionManager = viewModel.sessionManager
                    val data = sessionManager.user
                    // The new balance is written only into the in-memory user. A null user skips
                    // the write, and null response data sets the balance to null.
                    data?.balance = betResponse.data?.balance
                    // The balance text is published only while the user has a non-null balance.
                    // The value is formatted with the session currency and the constant 14.
                    sessionManager.user?.balance?.let { bal ->
                        viewModel.balanceText.onNext(
                            TextFormatUtil.decimalFormat(
                                sessionManager.currency, 14, bal
                            ).toString()
                        )
                    }

                    // The bus event tells other listeners that a bet has been placed, and the
                    // reply's bet data follows on betTwoData.
                    viewModel.eventSubscribeManager.post(
                        ActionEvent(
                            ActionType.BET_THREE_PLACE_BET
                        )
                    )
                    betResponse.data?.data?.let { info ->
                        viewModel.betTwoData.onNext(info)
                    }
                }
            }
            else -> {
                val checkOrderResponse = response as JsonCheckOrder
                if (viewModel.checkResponse(checkOrderResponse)) {
                    // The double amount from the check-order reply is formatted in the session
                    // currency and pushed to doubleAmountText.
                    viewModel.doubleAmountText.onNext(
                        checkOrderResponse.data?.doubleAmount?.let { amount ->
                            TextFormatUtil.decimalFormat(
                                viewModel.sessionManager.currency,
                                14,
                                amount,
                            )
                        }.toString()
                    )
                }
            }
        }
    }
}
