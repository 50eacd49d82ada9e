/*
 * Maps a Unit signal to a WalletViewModel action chosen by the construction index: 0 reloads home
 * with isLoading false, 1 and 2 reload with true, 3 signals balanceRefreshEvent and any other
 * index signals transferEvent.
 */
package app.viewmodel

import app.util.f
import app.util.k
import io.reactivex.rxjava3.functions.Consumer
class EventUnitConsumer(private val f: WalletViewModel, private val index: Int) : Consumer<Unit> {
    override fun accept(t: Unit) {
        when (index) {
            0 -> {
                f.isLoading.f(false)
                f.refreshHome()
            }
            1 -> {
                f.isLoading.f(true)
                f.refreshHome()
            }
            2 -> {
                f.isLoading.f(true)
                f.refreshHome()
            }
            3 -> {
                f.balanceRefreshEvent.f(Unit)
            }
            else -> {
                f.transferEvent.f(Unit)
            }
        }
    }
}
