package app.main

import app.util.f
import app.util.k
import io.reactivex.rxjava3.functions.Consumer

/**
 * BetTabsFragment's inputs into [HomeViewModel], picked by [type]: 0 the first load, 1 a tapped
 * event product (its position), 2 retry after an error, 3 pull to refresh, 4 the Bet Two shortcut,
 * 5 the Orders shortcut.
 */
class HomeInputConsumer(val viewModel: HomeViewModel, val type: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            1 -> {
                val position = t as Int
                viewModel.productList.k()?.getOrNull(position)?.let { viewModel.openProductEvent.f(it) }
            }
            4 -> viewModel.openWalletEvent.f(Unit)
            5 -> viewModel.showLoadingEvent.f(true)
            else -> viewModel.loadHomeData()
        }
    }
}
