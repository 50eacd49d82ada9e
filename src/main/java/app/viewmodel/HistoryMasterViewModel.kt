package app.viewmodel

import android.app.Application
import app.network.api.WalletApi
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.f
import com.evneren.gdlottos.server.response.HistoryMasterDataCover
import app.model.WithdrawType
import app.network.ConfigHolder
import app.repository.WalletRepository
import app.util.RxViewUtil

/**
 * Master history data; the list and its count are published together from each response.
 */
class HistoryMasterViewModel(
    application: Application,
    private val repository: WalletRepository,
) : BaseViewModel(application) {

    val masterDataEvent = RxViewUtil.createBehaviorSubject<WithdrawType>()
    val masterDataList = RxViewUtil.createBehaviorSubject<ArrayList<HistoryMasterDataCover?>>()
    val masterDataCount = RxViewUtil.createBehaviorSubject<Int>()

    /**
     * Each response replaces the whole list (CallbackHandler 24), and the count is the tab to show for
     * the masterDataEvent. On failure both keep their previous values.
     */
    fun loadMasterData() {
        viewState.f(ViewState.LOADING)
        observe(
            ConfigHolder.create(WalletApi::class.java, 60L).getHistoryMasterData(),
            app.callback.CallbackHandler(this, 24),
            app.callback.ResponseHandler(this, 25),
        )
    }

}
