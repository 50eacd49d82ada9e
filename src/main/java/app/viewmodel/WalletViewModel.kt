package app.viewmodel

import android.app.Application
import app.device.ActionEventBus
import app.device.SessionManager
import app.repository.HomeRepository
import app.repository.WalletRepository
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import app.util.f
import app.util.k

/** The wallet tab's view model (the home tab has its own app.main.HomeViewModel). */
class WalletViewModel(
    application: Application,
    val homeRepo: HomeRepository,
    val walletRepo: WalletRepository,
    val eventSubscribeManager: ActionEventBus,
    val sessionManager: SessionManager,
) : BaseViewModel(application) {
    /**
     * No initial value, so subscribers get nothing until a balance is set.
     */
    val walletBalanceText: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()
    /**
     * Balance starts unmasked; credit transfer starts enabled until a home response says
     * otherwise.
     */
    val isBalanceHidden: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = RxViewUtil.createBehaviorSubjectWithDefault(false)

    val isCreditTransferToggle: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = RxViewUtil.createBehaviorSubjectWithDefault(true)

    val balanceRefreshEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    val dialogEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    val transferEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    val retryEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()

    val isLoading: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = RxViewUtil.createBehaviorSubject()
    val processing get() = viewState

    /**
     * Callers set isLoading beforehand to choose between LOADING and DISPLAY_LOADING.
     */
    fun refreshHome() {
        // Show the loading state, then fetch the home data
        if (isLoading.k() == true) {
            processing.f(ViewState.LOADING)
        } else {
            processing.f(ViewState.DISPLAY_LOADING)
        }

        // Success goes to handler index 0, which chains the wallet balance fetch.
        request(homeRepo.api.getHome(), HomeAndWalletHandler(this, 0), ErrorInfoHandler(this, 0))
    }
}
