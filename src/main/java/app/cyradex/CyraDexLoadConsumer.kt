/*
 * Drives the bet screen from the stored CustomPlaceBetParam. Kind 0 spreads it into the game name,
 * the round list and the pool images, then recomputes totals. Kind 1 picks out the bet type of one
 * round. Any other kind checks the pools and sends the bet: it builds a PlaceBetParam, shows
 * loading, and hands the reply to CyraDexCallback kind 0.
 */
package app.cyradex

import app.callback.CallbackHandler
import app.json.JsonParser
import app.ui4.ViewState
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.body.PlaceBetParam
import io.reactivex.rxjava3.functions.Consumer
import app.util.f
import app.util.k
class CyraDexLoadConsumer(val viewModel: CyraDexViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val vm = viewModel
        when (kind) {
            0 -> {
                val params = vm.placeBetParams.k()
                params?.betDateFormat?.let { vm.gameName.f(it) }
                vm.roundList.f(params?.rounds ?: arrayListOf())
                vm.poolImageUrls.f(ArrayList((params?.pools ?: arrayListOf()).map { it?.imgUrl }))
                vm.updateTotals()
            }
            1 -> {
                val index = value as Int
                // An index past the end gives null through getOrNull, so nothing is selected.
                val type = vm.roundList.k()?.getOrNull(index)?.betType?.a
                if (type != null) vm.selectedTypeData.f(type)
            }
            else -> {
                // Pools whose draw time (in seconds) has already passed
                val expired = (vm.placeBetParams.k()?.pools ?: arrayListOf()).count { (it?.drawDate?.toLong() ?: 0L) < (System.currentTimeMillis() / 1000) }
                if (expired > 0) {
                    vm.errorMessageId.f(R.string.error_bet_not_allowed)
                } else {
                    val params = vm.placeBetParams.k()
                    if (params != null) {
                        val bet = PlaceBetParam().also {
                            it.betDateD = params.betDateD
                            it.betDateFormat = params.betDateFormat
                            it.betTotalAmount = params.betTotalAmount
                            // Pools contribute only their gameCode, in list order, and go through
                            // JsonParser as a list.
                            it.poolSide = JsonParser.instance().f((params.pools ?: arrayListOf()).map { pool -> pool?.gameCode })
                            it.providerId = params.providerId
                            it.betData = JsonParser.instance().f(params.rounds)
                        }
                        vm.viewState.f(ViewState.DISPLAY_LOADING)
                        // The third argument forwards to a CallbackHandler of kind 12, while
                        // CyraDexCallback keeps the built bet so that kind 0 can log its fields.
                        val callback = CallbackHandler(vm, 12)
                        vm.request(vm.repo.service.placeBet(bet), CyraDexCallback(0, vm, bet), { callback(it) })
                    }
                }
            }
        }
    }
}
