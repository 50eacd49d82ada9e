/*
 * Holds home-screen state and events as Rx subjects and starts the home and wallet requests.
 * loadHomeData sets LOADING and launches getHome with case-0 HomeResponseHandler and
 * HomeResultHandler. refreshWallet launches the wallet balance request with case-2 handlers.
 * HomeResultHandler reads selectedCurrency, homeData and sessionManager and writes messageState,
 * productList and the dialog events, so these subjects carry handler results to observers.
 */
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
import app.repository.HomeRepository
import app.repository.WalletRepository
import app.util.f
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil

class HomeViewModel(
    application: Application,
    val homeRepo: HomeRepository,
    val walletRepo: WalletRepository,
    val eventSubscribeManager: ActionEventBus,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    /**
     * Checked by HomeResultHandler case 3; a non-empty value enables the wallet refresh and the
     * daily check-in sheet.
     */
    val selectedCurrency: BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()
    val homeMenus: BehaviorSubject<ArrayList<HomeMenuModel>> = RxViewUtil.createBehaviorSubject()
    /**
     * Its announcements are read by HomeResultHandler case 3 to decide on the announcement sheet.
     */
    val homeData: BehaviorSubject<HomeDataCover> = RxViewUtil.createBehaviorSubject()
    val dateCheckIn: BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()
    /**
     * Receives the formatted wallet balance from HomeResultHandler case 2.
     */
    val messageState: BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()
    val productList: BehaviorSubject<ArrayList<EventProduct>> = RxViewUtil.createBehaviorSubject()
    /** The running text: the CMS scrolling message, set by HomeResponseHandler case 0. */
    val announcementText: BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()

    // Event
    val refreshEvent: PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    /**
     * Carries the daily check-in web sheet request from HomeResultHandler case 3.
     */
    val showBottomDialogEvent: PublishSubject<BottomDialogWebViewModel> = RxViewUtil.createPublishSubject()
    val showAnnouncementDialogEvent: PublishSubject<BottomDialogWebViewModel> = RxViewUtil.createPublishSubject()
    val openProductEvent: PublishSubject<EventProduct> = RxViewUtil.createPublishSubject()
    val openDrawerEvent: PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    val openWalletEvent: PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    val openHistoryEvent: PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    val showLoadingEvent: PublishSubject<Boolean> = RxViewUtil.createPublishSubject()
    val openWebEvent: PublishSubject<BaseWebViewModel> = RxViewUtil.createPublishSubject()
    val openPartnershipEvent: PublishSubject<ArrayList<Partnership>> =
        RxViewUtil.createPublishSubject()
    val openLoginEvent: PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    val openRegisterEvent: PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    val openNotificationEvent: PublishSubject<Unit> = RxViewUtil.createPublishSubject()

    /**
     * Carries the non-empty announcement list chosen by HomeResultHandler case 3.
     */
    val showAnnouncementsEvent: PublishSubject<ArrayList<Announcements>> = RxViewUtil.createPublishSubject()

    val showToastEvent: PublishSubject<String> = RxViewUtil.createPublishSubject()

    fun loadHomeData() {
        viewState.f(ViewState.LOADING)
        launchRequest(
            homeRepo.api.getHome(),
            HomeResponseHandler(this, 0),
            HomeResultHandler(this, 0)
        )
    }

    fun refreshWallet(refreshHome: Boolean) {
        // When refreshHome is true, as in the call from HomeResultHandler case 3, viewState is
        // left unchanged here.
        if (!refreshHome) viewState.f(ViewState.DISPLAY_LOADING)
        launchRequest(
            walletRepo.getWalletBalance(),
            HomeResultHandler(this, 2),
            HomeResponseHandler(this, 2)
        )
    }
}
