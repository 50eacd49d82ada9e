package app.viewmodel

import d7.c_2

class HistoryMasterRefreshConsumer(
    private val viewModel: HistoryMasterViewModel,
    private val refreshType: Int,
) : c_2<Any> {
    override fun accept(value: Any?) {
        // Both branches reload, so refreshType does not change behaviour.
        when (refreshType) {
            0 -> viewModel.loadMasterData()
            else -> viewModel.loadMasterData()
        }
    }
}
