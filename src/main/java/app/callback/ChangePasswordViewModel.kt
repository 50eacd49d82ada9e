/*
 * Holds the change-password form as Rx subjects: three text fields, a validation subject for each,
 * and submit and success events. The on... methods route text changes and the update click into
 * PasswordFieldConsumer and PasswordActionConsumer, which store the text, set the validations and
 * send the request. rxSubscribe and lifecycleInput give the screen access to BaseViewModel's
 * subscribe and lifecycleDisposable.
 */
package app.callback

import android.app.Application
import app.device.SignatureManager
import app.repository.ApiClient
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import io.reactivex.rxjava3.core.Observable
import com.evneren.gdlottos.util.ValidateModel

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
    val changePasswordSuccess = RxViewUtil.createPublishSubject<Unit>()

    // The names the change-password screen uses; the work is done by the Password* consumers.
    val lifecycleInput get() = lifecycleDisposable
    fun <T : Any> rxSubscribe(source: Observable<T>, onNext: (T) -> Unit) = subscribe(source) { onNext(it) }
    fun onOldPasswordChanged(text: CharSequence) = PasswordFieldConsumer(this, 0).accept(text)
    /**
     * New-password text goes to PasswordActionConsumer type 0, not PasswordFieldConsumer, because
     * that class also checks the new password.
     */
    fun onNewPasswordChanged(text: CharSequence) = PasswordActionConsumer(this, 0).accept(text)
    fun onConfirmPasswordChanged(text: CharSequence) = PasswordFieldConsumer(this, 1).accept(text)
    // One submit consumer for the screen, so its field checks are wired once.
    private val updateClick = PasswordActionConsumer(this, 1)
    fun onUpdateClick() = updateClick.accept(Unit)

}
