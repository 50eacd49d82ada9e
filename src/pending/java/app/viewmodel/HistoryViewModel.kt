package app.viewmodel

import android.app.Application
import app.network.api.WalletApi
import app.ui4.BaseViewModel
import base.ConnectionState
import com.evneren.gdlottos.module.wallet.model.HistoryDetailBottomModel
import com.evneren.gdlottos.server.response.HistoryData
import com.evneren.gdlottos.util.ValidateModel
import app.device.ActionEventBus
import app.device.AppsFlyerManager
import network.ConfigHolder
import repository.WalletRepository
import app.util.RxViewUtil

/**
 * History of one type, fetched page by page for a start and end date.
 */
class HistoryViewModel(
    application: Application,
    private val repository: WalletRepository,
    private val appsFlyerManager: AppsFlyerManager,
    private val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    val historyType = RxViewUtil.createBehaviorSubject<String>()
    val historyList = RxViewUtil.createBehaviorSubject<ArrayList<HistoryData>>()
    val orderHistoryList = RxViewUtil.createBehaviorSubject<ArrayList<HistoryData>>()
    val depositHistoryList = RxViewUtil.createBehaviorSubject<ArrayList<HistoryData>>()
    val startDate = RxViewUtil.createBehaviorSubjectWithDefault("")
    val endDate = RxViewUtil.createBehaviorSubjectWithDefault("")
    val historyValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val masterValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val historyDetail = RxViewUtil.createPublishSubject<HistoryDetailBottomModel>()
    val historySelected = RxViewUtil.createPublishSubject<HistoryData>()
    val showDetail = RxViewUtil.createPublishSubject<String>()
    val showDatePicker = RxViewUtil.createPublishSubject<String>()
    val refreshTrigger = RxViewUtil.createPublishSubject<Unit>()

    fun loadHistory() {
        // A refresh resets to page 1 before the page is read; otherwise the page stored after the
        // last success is used, so repeated calls move forward.
        val shouldRefresh = isRefreshing.k() ?: false
        if (shouldRefresh) {
            connectionState.f(ConnectionState.LOADING)
            pageNumber.f(1)
            isLoadingVisible.f(false)
        }
        val type = historyType.k()
        val page = pageNumber.k()
        val size = pageSize.k()
        val end = endDate.k()
        val start = startDate.k()
        subscribeTo(
            ConfigHolder.get(WalletApi::class.java, 60L).getHistory(type, page, size, end, start),
            { response ->
                connectionState.f(ConnectionState.IDLE)
                val data = response.data
                // Page 1 replaces the list; later pages are appended to the existing list.
                // Example: after page 1 the counter becomes 2, and the next call adds page 2's
                // items after page 1's.
                if (pageNumber.k() == 1) {
                    historyList.f(data)
                } else {
                    historyList.f((historyList.k() ?: arrayListOf()).also { it.addAll(data) })
                }
                // These per-type lists get only the latest page, not the accumulated list.
                when (historyType.k()) {
                    "order" -> orderHistoryList.f(data)
                    "deposit" -> depositHistoryList.f(data)
                }
                // The counter advances only on success; after a failure nothing changes, so the
                // next call requests the same page again.
                pageNumber.f((pageNumber.k() ?: 1) + 1)
            },
            { },
        )
    }

}
