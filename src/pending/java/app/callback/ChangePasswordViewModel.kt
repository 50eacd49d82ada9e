package app.callback

import android.app.Application
import app.device.SignatureManager
import app.repository.ApiClient
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.util.ValidateModel

/**
 * Each password text subject pairs with a ValidateModel subject. The consumers' validation
 * callbacks fill those subjects, and the submit path reads them.
 */
class ChangePasswordViewModel(
    application: Application,
    val repo: ApiClient,
    val signatureManager: SignatureManager,
) : BaseViewModel(application) {

    val oldPassword = RxViewUtil.createBehaviorSubject<String>()
    val oldPasswordValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val newPassword = RxViewUtil.createBehaviorSubject<String>()
    val newPasswordValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val confirmPassword = RxViewUtil.createBehaviorSubject<String>()
    val confirmPasswordValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val submitEvent = RxViewUtil.createPublishSubject<Unit>()

}
