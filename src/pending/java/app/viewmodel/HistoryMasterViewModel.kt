package app.viewmodel

import android.app.Application
import app.network.api.WalletApi
import app.ui4.BaseViewModel
import base.ConnectionState
import com.evneren.gdlottos.server.response.HistoryMasterDataCover
import model.WithdrawType
import network.ConfigHolder
import repository.WalletRepository
import app.util.RxViewUtil

/**
 * Master history data; the list and its count are published together from each response.
 */
class HistoryMasterViewModel(
    application: Application,
    private val repository: WalletRepository,
) : BaseViewModel(application) {

    val masterDataEvent = RxViewUtil.createBehaviorSubject<WithdrawType>()
    val masterDataList = RxViewUtil.createBehaviorSubject<ArrayList<HistoryMasterDataCover>>()
    val masterDataCount = RxViewUtil.createBehaviorSubject<Int>()

    /**
     * Each response replaces the whole list, and the count is set from that same list. On failure
     * both keep their previous values.
     */
    fun loadMasterData() {
        connectionState.f(ConnectionState.LOADING)
        subscribeTo(
            ConfigHolder.get(WalletApi::class.java, 60L).getHistoryMasterData(),
            { response ->
                connectionState.f(ConnectionState.IDLE)
                val data = response.data
                masterDataList.f(data)
                masterDataCount.f(data.size)
            },
            { },
        )
    }

}
