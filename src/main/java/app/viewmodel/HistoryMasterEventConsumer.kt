/*
 * Type 0 republishes a WithdrawType into masterDataEvent, and every other type ignores the value
 * and reloads the master data.
 */
package app.viewmodel

import io.reactivex.rxjava3.functions.Consumer
import app.model.WithdrawType
import app.util.f

class HistoryMasterEventConsumer(
    private val viewModel: HistoryMasterViewModel,
    private val eventType: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (eventType) {
            0 -> {
                // Any value that is not a WithdrawType throws a ClassCastException here.
                viewModel.masterDataEvent.f(value as WithdrawType)
            }
            else -> {
                viewModel.loadMasterData()
            }
        }
    }
}
