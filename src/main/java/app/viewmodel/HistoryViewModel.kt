/*
 * Loads paged wallet history for the type in historyType between endDate and startDate.
 * HistoryDataConsumer and HistorySignalConsumer write those subjects and call loadHistory. Setting
 * isRefreshing to true before a call restarts at page 1, otherwise the current pageNumber is sent.
 * Results come back through ResponseHandler 24 and failures through CallbackHandler 23.
 */
package app.viewmodel

import android.app.Application
import app.network.api.WalletApi
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.f
import app.util.k
import com.evneren.gdlottos.module.wallet.model.HistoryDetailBottomModel
import com.evneren.gdlottos.server.response.HistoryData
import com.evneren.gdlottos.util.ValidateModel
import app.device.ActionEventBus
import app.device.AppsFlyerManager
import app.network.ConfigHolder
import app.repository.WalletRepository
import app.util.RxViewUtil

class HistoryViewModel(
    application: Application,
    private val repository: WalletRepository,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    /**
     * The consumers compare this with "order", "hit", "withdraw" and "deposit".
     */
    val historyType = RxViewUtil.createBehaviorSubject<String>()
    val historyList = RxViewUtil.createBehaviorSubject<ArrayList<HistoryData>>()
    val orderHistoryList = RxViewUtil.createBehaviorSubject<ArrayList<HistoryData>>()
    val depositHistoryList = RxViewUtil.createBehaviorSubject<ArrayList<HistoryData>>()
    /**
     * Both dates start empty. The consumers fill them, and signal type 4 empties them again.
     */
    val startDate = RxViewUtil.createBehaviorSubjectWithDefault("")
    val endDate = RxViewUtil.createBehaviorSubjectWithDefault("")
    val historyValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val masterValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val historyDetail = RxViewUtil.createPublishSubject<HistoryDetailBottomModel>()
    val historySelected = RxViewUtil.createPublishSubject<HistoryData>()
    val showDetail = RxViewUtil.createPublishSubject<String>()
    val showDatePicker = RxViewUtil.createPublishSubject<String>()
    val refreshTrigger = RxViewUtil.createPublishSubject<Unit>()
    // A first page (ResponseHandler 24 through appendList) goes to historyEmpty, a later one to historyState.
    val historyEmpty = RxViewUtil.createPublishSubject<ArrayList<HistoryData>>()
    val historyState = RxViewUtil.createPublishSubject<ArrayList<HistoryData>>()
    /**
     * These are aliases of members inherited from BaseViewModel, and the consumers reach those
     * members through these names.
     */
    val isRefreshing get() = isRefresh
    val pageNumber get() = page
    // endDate is sent as fdate and startDate as tdate.
    val fromDate get() = endDate
    val toDate get() = startDate
    val eventManager get() = eventSubscribeManager

    fun loadHistory() {
        // A null refresh flag counts as false, which keeps the current page.
        val shouldRefresh = isRefreshing.k() ?: false
        if (shouldRefresh) {
            viewState.f(ViewState.LOADING)
            // This must come before pageNumber is read below, so that the reset page is the one
            // sent.
            pageNumber.f(1)
        }
        val type = historyType.k()
        val page = pageNumber.k()
        val size = pageSize.k()
        val end = endDate.k()
        val start = startDate.k()
        // The WalletApi here is built through ConfigHolder on each call rather than taken from
        // repository.
        observe(
            ConfigHolder.create(WalletApi::class.java, 60L).getHistory(type, page, size, end, start),
            app.callback.ResponseHandler(this, 24),
            app.callback.CallbackHandler(this, 23),
        )
    }

}
