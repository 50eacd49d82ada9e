/*
 * Reloads the history master data on every value, whatever refreshType holds; both branches call
 * loadMasterData and the value is never read.
 */
package app.viewmodel

import io.reactivex.rxjava3.functions.Consumer
class HistoryMasterRefreshConsumer(
    private val viewModel: HistoryMasterViewModel,
    private val refreshType: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (refreshType) {
            0 -> viewModel.loadMasterData()
            else -> viewModel.loadMasterData()
        }
    }
}
