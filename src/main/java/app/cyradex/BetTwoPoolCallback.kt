/*
 * Handles one response value by caseIndex. Case 0 reads a JsonBet2LotteryPool into hasThreePm and
 * lotteryPools once checkResponse accepts it. Case 1 hands an ErrorInfo to handleError with true.
 * Any other case builds errorMessage from the error's lists.
 */
package app.cyradex

import com.evneren.gdlottos.server.response.ErrorInfo
import app.util.f
import com.evneren.gdlottos.server.response.JsonBet2LotteryPool
import com.evneren.gdlottos.server.response.LotteryPool

/** Callbacks for lottery pool fetches and bet submission errors. */
class BetTwoPoolCallback(private val viewModel: BetTwoViewModel, private val caseIndex: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (caseIndex) {
            0 -> {
                val pool = value as JsonBet2LotteryPool
                if (viewModel.checkResponse(pool)) {
                    viewModel.hasThreePm.f(pool.data?.has3pmPool ?: false)
                    viewModel.lotteryPools.f(pool.data?.lotteryPoolList ?: ArrayList<LotteryPool>())
                }
            }
            1 -> viewModel.handleError(value as ErrorInfo, true)
            else -> {
                val info = value as ErrorInfo
                // Runs only if handleError with false returns true and error is non-null; the
                // first productId, provider and general entries are joined with newlines, so
                // productId "A" and general "B" give "A\nB".
                if (viewModel.handleError(info, false)) {
                    info.error?.let { e ->
                        viewModel.errorMessage.f(
                            buildString {
                                e.productId?.firstOrNull()?.let { s -> append(s.plus("\n")) }
                                e.provider?.firstOrNull()?.let { s -> append(s.plus("\n")) }
                                e.general?.firstOrNull()?.let { s -> append(s) }
                            }
                        )
                    }
                }
            }
        }
    }
}
