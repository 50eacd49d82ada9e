/*
 * Turns one response value into ViewModel updates according to caseIndex. Cases 0 and 1 cast it to
 * ErrorInfo for handleError with true. Any other case reads it as a JsonCheckOrder and, once
 * checkResponse accepts it, formats data.doubleAmount with the session currency for amountText.
 */
package app.cyradex

import app.util.TextFormatUtil
import app.util.f
import com.evneren.gdlottos.server.response.ErrorInfo
import com.evneren.gdlottos.server.response.JsonCheckOrder

/** Callbacks for [BetTwoViewModel.loadData] and [BetTwoViewModel.submitBet]. */
class BetTwoCallback(private val viewModel: BetTwoViewModel, private val caseIndex: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (caseIndex) {
            0 -> viewModel.handleError(value as ErrorInfo, true)
            1 -> viewModel.handleError(value as ErrorInfo, true)
            else -> {
                val order = value as JsonCheckOrder
                if (viewModel.checkResponse(order)) {
                    viewModel.amountText.f(order.data?.doubleAmount?.let {
                        TextFormatUtil.formatDecimal(viewModel.sessionManager.getCurrency(), 14, it)
                    }.toString())
                }
            }
        }
    }
}
