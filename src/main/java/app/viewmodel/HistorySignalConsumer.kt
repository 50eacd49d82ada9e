/*
 * Turns date, validation, reset and event-bus signals into changes on HistoryViewModel, chosen by
 * the signalType given at construction. Most types end in loadHistory. Whether they set
 * isRefreshing to true first decides if the load restarts at page 1 or keeps the current page.
 */
package app.viewmodel

import com.evneren.gdlottos.manager.ActionEvent
import io.reactivex.rxjava3.functions.Consumer
import app.ui.DialogUtils
import app.util.f
import app.util.k
import app.device.ActionType
import app.util.DateFormatUtil
import java.util.Calendar

class HistorySignalConsumer(
    private val viewModel: HistoryViewModel,
    private val signalType: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (signalType) {
            0 -> {
                val currentDate = Calendar.getInstance().time
                val formattedCurrentDate = DateFormatUtil.formatDate(currentDate, "yyyy-MM-dd")
                val calendar = Calendar.getInstance()

                // Order and hit history default to the current day only
                if (viewModel.historyType.k() == "order" || viewModel.historyType.k() == "hit") {
                    // Seconds since the epoch, as formatTimestamp receives it here. Both dates get
                    // the same day.
                    val currentTimeStamp = System.currentTimeMillis() / 1000
                    viewModel.endDate.f(DateFormatUtil.formatTimestamp(currentTimeStamp, "yyyy-MM-dd"))
                    viewModel.startDate.f(DateFormatUtil.formatTimestamp(currentTimeStamp, "yyyy-MM-dd"))
                } else {
                    // Other types span 30 days. endDate, sent as fdate, gets the date 30 days back
                    // and startDate gets today, so endDate holds the earlier day.
                    calendar.add(Calendar.DAY_OF_YEAR, -30)
                    val newDate = calendar.time
                    val formattedNewDate = DateFormatUtil.formatDate(newDate, "yyyy-MM-dd")
                    viewModel.endDate.f(formattedNewDate)
                    viewModel.startDate.f(formattedCurrentDate)
                }

                // isRefreshing is not set here, so the page and the view state are left as they
                // are.
                viewModel.loadHistory()
            }
            1 -> viewModel.showDatePicker.f("")
            2 -> viewModel.startDate.f(value as String)
            3 -> DialogUtils.updateValidation(
                2131821132,
                value as Boolean,
                null,
                2,
                viewModel.masterValidation,
            )
            4 -> {
                viewModel.refreshTrigger.f(Unit)
                // Clearing both dates sends empty date filters with this reload.
                viewModel.startDate.f("")
                viewModel.endDate.f("")
                viewModel.isRefreshing.f(true)
                viewModel.loadHistory()
            }
            // value must be an ActionEvent. Only a DEFAULT action while withdraw or deposit
            // history is shown causes a reload, and other actions and types are ignored.
            5 -> when ((value as ActionEvent).action) {
                ActionType.DEFAULT -> {
                    when (viewModel.historyType.k()) {
                        "withdraw", "deposit" -> {
                            viewModel.isRefreshing.f(true)
                            viewModel.loadHistory()
                        }
                    }
                }
                else -> {}
            }
            6 -> {
                viewModel.isRefreshing.f(true)
                viewModel.loadHistory()
            }
            else -> {
                // With isRefreshing false, loadHistory requests whatever page pageNumber holds and
                // skips the LOADING state.
                viewModel.isRefreshing.f(false)
                viewModel.loadHistory()
            }
        }
    }
}
