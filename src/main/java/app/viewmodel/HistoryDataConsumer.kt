/*
 * Routes one stream value into HistoryViewModel according to the dataType fixed at construction.
 * The value may be a list index, a validation flag, a date, a reload request or, for any type
 * outside 0 to 6, a new history type. Type 4 also wires the date validators once, and it only
 * loads when both validations pass.
 */
package app.viewmodel

import com.evneren.gdlottos.module.wallet.model.HistoryDetailBottomModel
import io.reactivex.rxjava3.functions.Consumer
import app.ui.DialogUtils
import app.util.ValidationHelper
import app.util.f
import app.util.k

class HistoryDataConsumer(
    private val viewModel: HistoryViewModel,
    private val dataType: Int,
) : Consumer<Any> {
    /**
     * Kept per instance, so each type-4 consumer adds the two date observers only on its first
     * value.
     */
    private var dateObserversAdded = false

    override fun accept(value: Any) {
        when (dataType) {
            0 -> {
                // value must be an Int. getOrNull makes an out-of-range index or a missing list do
                // nothing.
                val data = (viewModel.historyList.k())?.getOrNull(value as Int)
                data?.let {
                    // Order rows go to historySelected. Every other type goes to a bottom detail
                    // model that also carries the type.
                    if (viewModel.historyType.k() == "order") {
                        viewModel.historySelected.f(it)
                    } else {
                        viewModel.historyDetail.f(
                            HistoryDetailBottomModel(viewModel.historyType.k(), it)
                        )
                    }
                }
            }

            1 -> {
                viewModel.showDetail.f("")
            }

            2 -> {
                DialogUtils.updateValidation(
                    2131820806,
                    value as Boolean,
                    null,
                    2,
                    viewModel.historyValidation,
                )
            }

            3 -> {
                val date = value as String
                viewModel.endDate.f(date)
            }

            4 -> {
                if (!dateObserversAdded) {
                    dateObserversAdded = true
                    // A non-empty endDate sets historyValidation through type 2 of this class. A
                    // non-blank startDate sets masterValidation through HistorySignalConsumer type
                    // 3.
                    viewModel.observe(
                        viewModel.endDate.map { it.isNotEmpty() },
                        HistoryDataConsumer(viewModel, 2)
                    )
                    viewModel.observe(
                        viewModel.startDate.map { it.isNotBlank() },
                        HistorySignalConsumer(viewModel, 3)
                    )
                }
                // With isRefreshing set, loadHistory restarts at page 1 in the LOADING state.
                if (ValidationHelper.isAllValid(listOf(viewModel.historyValidation, viewModel.masterValidation))) {
                    viewModel.isRefreshing.f(true)
                    viewModel.loadHistory()
                }
            }

            5 -> {
                // Types 5 and 6 do the same full reload from page 1.
                viewModel.isRefreshing.f(true)
                viewModel.loadHistory()
            }

            6 -> {
                viewModel.isRefreshing.f(true)
                viewModel.loadHistory()
            }

            else -> {
                // value must be a String. The consumers compare it with "order", "hit", "withdraw"
                // and "deposit".
                viewModel.historyType.f(value as String)
            }
        }
    }
}
