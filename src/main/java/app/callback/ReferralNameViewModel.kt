/*
 * Holds the state of the referral custom-name screen that ReferralNameConsumer and
 * ValidateResultConsumer read and write: the username, the typed custom name, the latest
 * validation result and submit events. It also exposes the signature manager that signs the update
 * request.
 */
package app.callback

import android.app.Application
import app.device.ActionEventBus
import app.device.SignatureManager
import app.repository.AccountRepository
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.util.ValidateModel

class ReferralNameViewModel(
    application: Application,
    private val repository: AccountRepository,
    val signatureManager: SignatureManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    // / Output
    val nameData = RxViewUtil.createBehaviorSubject<String>()
    val customNameData = RxViewUtil.createBehaviorSubject<String>()
    val validateData = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val submitEvent = RxViewUtil.createPublishSubject<Unit>()
}
