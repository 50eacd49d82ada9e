/*
 * The type selects the role: 0 stores new-password text, 1 submits the form, and any other type
 * turns the new password's non-empty flag into its validation. On its first submit, an instance
 * subscribes the three text subjects, through their non-empty checks, to the validation consumers.
 * It then stops unless ValidationHelper.isAllValid accepts all three validations. Otherwise it
 * builds ChangePasswordParams, signs the old and new passwords, and sends the request with
 * handlers of type 1.
 */
package app.callback

import app.network.ConfigHolder
import app.network.api.AuthApi
import app.ui.DialogUtils
import app.ui4.ViewState
import app.util.f
import app.util.k
import app.util.TextFormatUtil
import app.util.ValidationHelper
import com.evneren.gdlottos.server.body.ChangePasswordParams
import io.reactivex.rxjava3.functions.Consumer
// New password input, submit and new password validation of ChangePasswordViewModel; type selects the action.
class PasswordActionConsumer(
    val viewModel: ChangePasswordViewModel,
    val type: Int,
) : Consumer<Any> {

    /**
     * This flag belongs to each instance; ChangePasswordViewModel keeps one submit instance, so
     * the subscriptions are made once per screen.
     */
    private var bFieldChecksWired = false

    override fun accept(o: Any) {
        when (type) {
            0 -> {
                val szText = (o as CharSequence).toString()
                viewModel.newPassword.f(szText)
            }
            1 -> {
                val arrValidation = ArrayList(
                    listOf(
                        viewModel.oldPasswordValidation,
                        viewModel.newPasswordValidation,
                        viewModel.confirmPasswordValidation
                    )
                )
                // The field checks are wired once, on the first submit, before isAllValid reads
                // the validation subjects below.
                if (!bFieldChecksWired) {
                    bFieldChecksWired = true
                    val bNotEmptyOldPassword = viewModel.oldPassword.map(StringValidityPredicate.nonEmptyString)
                    viewModel.subscribe(bNotEmptyOldPassword, PasswordFieldConsumer(viewModel, 2))
                    val bNotEmptyNewPassword = viewModel.newPassword.map(StringPredicate.NOT_EMPTY)
                    viewModel.subscribe(bNotEmptyNewPassword, PasswordActionConsumer(viewModel, 2))
                    val bNotEmptyConfirmPassword = viewModel.confirmPassword.map(StringValidityPredicate.nonEmptyStringAlt)
                    viewModel.subscribe(bNotEmptyConfirmPassword, PasswordFieldConsumer(viewModel, 3))
                }

                if (!ValidationHelper.isAllValid(arrValidation))
                    return

                val newChangePasswordParams = ChangePasswordParams(null, null, null, null)
                newChangePasswordParams.oldPassword = viewModel.oldPassword.k().takeIf { it != null }
                newChangePasswordParams.newPassword = viewModel.newPassword.k().takeIf { it != null }
                newChangePasswordParams.confirmPassword = viewModel.confirmPassword.k().takeIf { it != null }
                // The signed text is the old password directly followed by the new one; for
                // example, abc123 and xyz789 give abc123xyz789.
                newChangePasswordParams.signature =
                    viewModel.signatureManager.generateSignature("${viewModel.oldPassword.k()}${viewModel.newPassword.k()}")

                viewModel.viewState.f(ViewState.DISPLAY_LOADING)

                viewModel.request(
                    ConfigHolder.create(AuthApi::class.java, 60L).changePassword(newChangePasswordParams),
                    { CallbackHandler(viewModel, 1)(it) },
                    { ResponseHandler(viewModel, 1)(it) },
                )
            }
            else -> {
                val bIsNewPasswordValid = o as Boolean
                val szText = viewModel.newPassword.k()
                val bValid: Boolean
                val nMessage: Int
                // A non-empty password that fails TextFormatUtil.isSixChars is marked invalid with
                // its own message. An empty one passes its false flag through with the other
                // message.
                if (bIsNewPasswordValid && szText != null && !TextFormatUtil.isSixChars(szText)) {
                    bValid = false
                    nMessage = 2131821016
                } else {
                    bValid = bIsNewPasswordValid
                    nMessage = 2131821018
                }
                DialogUtils.setValidation(
                    nMessage,
                    bValid,
                    null,
                    2,
                    viewModel.newPasswordValidation,
                )
            }
        }
    }
}
