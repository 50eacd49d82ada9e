package app.main

import android.app.Application
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.base.BottomDialogWebViewModel
import com.evneren.gdlottos.module.home.model.HomeMenuModel
import com.evneren.gdlottos.server.response.Announcements
import com.evneren.gdlottos.server.response.EventProduct
import com.evneren.gdlottos.server.response.HomeDataCover
import com.evneren.gdlottos.server.response.Partnership
import app.device.ActionEventBus
import app.device.SessionManager
import repository.HomeRepository
import repository.WalletRepository
import s7.a_2
import s7.b_2
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil

/**
 * Home screen state. Responses come back through HomeResultHandler and HomeResponseHandler, each
 * given a case number.
 */
class HomeViewModel(
    application: Application,
    val homeRepo: HomeRepository,
    val walletRepo: WalletRepository,
    val eventSubscribeManager: ActionEventBus,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    /**
     * Read by HomeResultHandler case 3. A non-null value triggers a wallet refresh, and a
     * non-empty one allows the daily check-in dialog.
     */
    val selectedCurrency: a_2<String> = RxViewUtil.createBehaviorSubject()
    val homeMenus: a_2<ArrayList<HomeMenuModel>> = RxViewUtil.createBehaviorSubject()
    /**
     * Its announcements decide whether HomeResultHandler shows the announcements dialog.
     */
    val homeData: a_2<HomeDataCover> = RxViewUtil.createBehaviorSubject()
    val dateCheckIn: a_2<String> = RxViewUtil.createBehaviorSubject()
    /**
     * Receives the formatted wallet balance from HomeResultHandler case 2.
     */
    val messageState: a_2<String> = RxViewUtil.createBehaviorSubject()
    val productList: a_2<ArrayList<EventProduct>> = RxViewUtil.createBehaviorSubject()
    val errorMessage: a_2<String> = RxViewUtil.createBehaviorSubject()

    // Event
    val refreshEvent: b_2<Unit> = RxViewUtil.createPublishSubject()
    val showBottomDialogEvent: b_2<BottomDialogWebViewModel> = RxViewUtil.createPublishSubject()
    val showAnnouncementDialogEvent: b_2<BottomDialogWebViewModel> = RxViewUtil.createPublishSubject()
    val openProductEvent: b_2<EventProduct> = RxViewUtil.createPublishSubject()
    val openDrawerEvent: b_2<Unit> = RxViewUtil.createPublishSubject()
    val openWalletEvent: b_2<Unit> = RxViewUtil.createPublishSubject()
    val openHistoryEvent: b_2<Unit> = RxViewUtil.createPublishSubject()
    val showLoadingEvent: b_2<Boolean> = RxViewUtil.createPublishSubject()
    val openWebEvent: b_2<BaseWebViewModel> = RxViewUtil.createPublishSubject()
    val openPartnershipEvent: b_2<ArrayList<Partnership>> =
        RxViewUtil.createPublishSubject()
    val openLoginEvent: b_2<Unit> = RxViewUtil.createPublishSubject()
    val openRegisterEvent: b_2<Unit> = RxViewUtil.createPublishSubject()
    val openNotificationEvent: b_2<Unit> = RxViewUtil.createPublishSubject()

    val showAnnouncementsEvent: b_2<ArrayList<Announcements>> = RxViewUtil.createPublishSubject()

    val showToastEvent: b_2<String> = RxViewUtil.createPublishSubject()

    /**
     * HomeResultHandler case 0 treats its data as ErrorInfo and passes it to handleError.
     */
    fun loadHomeData() {
        viewState.f(ViewState.LOADING)
        launchRequest(
            homeRepo.api.getHomeData(),
            HomeResponseHandler(this, 0),
            HomeResultHandler(this, 0)
        )
    }

    /**
     * With refreshHome true, DISPLAY_LOADING is skipped; HomeResultHandler case 3 calls it this
     * way during the home load. Results go to handler case 2.
     */
    fun refreshWallet(refreshHome: Boolean) {
        if (!refreshHome) viewState.f(ViewState.DISPLAY_LOADING)
        launchRequest(
            walletRepo.getWalletBalance(),
            HomeResultHandler(this, 2),
            HomeResponseHandler(this, 2)
        )
    }
}
