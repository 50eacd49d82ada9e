/*
 * Holds the profile screen's state as Rx subjects and starts the profile request. loadData moves
 * the view state to LOADING, builds the getMyProfile call from a ReferralApi client made by
 * ConfigHolder, and hands it to callApi. The success mapper and the error handler are both given
 * this view model and type 0. Results therefore come back through handlers that write to this view
 * model rather than as a return value.
 */
package app.callback

import android.app.Application
import app.device.ActionEventBus
import app.device.SessionManager
import app.device.SignatureManager
import app.network.api.ReferralApi
import app.repository.AccountRepository
import app.repository.MainRepository
import app.repository.WalletRepository
import app.network.ConfigHolder
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.GetPackageInfoCover
import com.evneren.gdlottos.server.response.User
import com.evneren.gdlottos.server.response.UserBank

class ProfileViewModel(
    application: Application,
    sessionManager: SessionManager,
    private val accountRepository: AccountRepository,
    private val mainRepository: MainRepository,
    private val walletRepository: WalletRepository,
    val signatureManager: SignatureManager,
    val eventSubscribeManager: ActionEventBus
) :
    BaseViewModel(application) {

    // / Output
    val userData = RxViewUtil.createBehaviorSubject<User>()
    val messageData = RxViewUtil.createBehaviorSubject<String>()
    val bankListData = RxViewUtil.createBehaviorSubject<ArrayList<UserBank>>()
    val userEvent = RxViewUtil.createPublishSubject<User>()
    val loadingEvent = RxViewUtil.createPublishSubject<Unit>()
    val commissionEvent = RxViewUtil.createPublishSubject<GetPackageInfoCover>()
    val refreshEvent = RxViewUtil.createPublishSubject<Unit>()
    val toastEvent = RxViewUtil.createPublishSubject<String>()

    fun loadData() {
        // LOADING is emitted before the client is built, so the screen is already in its loading
        // state if building the request fails.
        viewState.onNext(ViewState.LOADING)

        val getMyProfile = ConfigHolder.create(ReferralApi::class.java, 60L).getMyProfile()
        // AccountResponseMapper 0 fills the user, the social account and the banks from the cover.
        callApi(getMyProfile, AccountResponseMapper(this, 0), AccountErrorHandler(this, 0))
    }
}
