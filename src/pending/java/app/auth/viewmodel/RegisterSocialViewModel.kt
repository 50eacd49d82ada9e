package app.auth.viewmodel

import android.app.Application
import app.device.ActionEventBus
import app.device.SessionManager
import app.device.SignatureManager
import app.repository.ApiClient
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottos.server.response.Currency

class RegisterSocialViewModel(
    application: Application,
    val repository: ApiClient,
    val eventSubscribeManager: ActionEventBus,
    val sessionManager: SessionManager,
    val signatureManager: SignatureManager,
) : BaseViewModel(application) {

    /**
     * Behavior subject keeps the latest social account, so the submit step can read it later
     * through value.
     */
    val socialRegister = RxViewUtil.createBehaviorSubject<SocialRegisterModel>()
    val currencies = RxViewUtil.createBehaviorSubject<Currency?>()
    /**
     * Publish subjects deliver only to observers subscribed at emission time.
     */
    val spinnerItems = RxViewUtil.createPublishSubject<SpinnerModel>()
    val registerDone = RxViewUtil.createPublishSubject<Unit>()
}
