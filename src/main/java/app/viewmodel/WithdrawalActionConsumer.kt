/*
 * Dispatches RxJava values to WithdrawalViewModel actions, choosing the branch by the index given
 * at construction. Index 4 starts a balance request whose answers go to WithdrawalResultHandler
 * and WithdrawalErrorHandler at index 0. The last branch reloads master data only for WELCOME
 * events.
 */
package app.viewmodel

import com.evneren.gdlottos.manager.ActionEvent
import app.device.ActionType
import app.model.WithdrawType
import app.ui4.ViewState
import io.reactivex.rxjava3.functions.Consumer
import app.util.f
import app.util.k
class WithdrawalActionConsumer(private val f: WithdrawalViewModel, private val index: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (index) {
            0 -> {
                f.loadMasterData(true)
            }
            1 -> {
                // The value must be a WithdrawType here, or the cast throws ClassCastException.
                f.selectedWithdrawType.f(t as WithdrawType)
            }
            2 -> {
                // Nothing is forwarded while masterData holds null.
                f.masterData.k()?.let {
                    f.masterDataEvent.f(it)
                }
            }
            3 -> {
                f.submitEvent.f(Unit)
            }
            4 -> {
                f.viewState.f(ViewState.DISPLAY_LOADING)
                with(f) {
                    request(repository.getBalance(), WithdrawalResultHandler(f, 0), WithdrawalErrorHandler(f, 0))
                }
            }
            else -> {
                val eventSubscription = t as ActionEvent
                when (eventSubscription.action) {
                    ActionType.WELCOME -> {
                        f.loadMasterData(true)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
