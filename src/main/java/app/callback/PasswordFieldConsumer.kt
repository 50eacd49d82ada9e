/*
 * Types 0 and 1 store old-password and confirm-password text. Type 2 turns the old password's
 * non-empty flag into its validation. Any other type validates the confirm password, choosing
 * among three messages.
 */
package app.callback

import app.ui.DialogUtils
import app.util.TextFormatUtil
import app.util.f
import app.util.k
import io.reactivex.rxjava3.functions.Consumer
// Text and validation callbacks of ChangePasswordViewModel; type selects the action.
class PasswordFieldConsumer(
    val viewModel: ChangePasswordViewModel,
    val type: Int,
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (type) {
            0 -> {
                val szText = (o as CharSequence).toString()
                viewModel.oldPassword.f(szText)
            }
            1 -> {
                val szText = (o as CharSequence).toString()
                viewModel.confirmPassword.f(szText)
            }
            2 -> {
                val bIsOldPasswordValid = o as Boolean
                DialogUtils.setValidation(
                    2131821018,
                    bIsOldPasswordValid,
                    null,
                    2,
                    viewModel.oldPasswordValidation,
                )
            }
            else -> {
                val bIsConfirmPasswordValid = o as Boolean
                val szText = viewModel.confirmPassword.k()
                val nMessage: Int
                // The checks run in order. Non-empty text that fails isSixChars gets one message.
                // Empty text, or text equal to the new password, passes the flag through with a
                // second message and returns. Anything left is a mismatch, marked false with a
                // third message.
                if (bIsConfirmPasswordValid && szText != null && !TextFormatUtil.isSixChars(szText))
                    nMessage = 2131821016
                else {
                    // Example: new password abcdef and confirm abcdeg both pass isSixChars, but
                    // they differ, so control falls through to the mismatch message with false.
                    if (!bIsConfirmPasswordValid || viewModel.confirmPassword.k() == viewModel.newPassword.k()) {
                        DialogUtils.setValidation(
                            2131820736,
                            bIsConfirmPasswordValid,
                            null,
                            2,
                            viewModel.confirmPasswordValidation,
                        )
                        return
                    }
                    nMessage = 2131821017
                }
                DialogUtils.setValidation(
                    nMessage,
                    false,
                    null,
                    2,
                    viewModel.confirmPasswordValidation,
                )
            }
        }
    }
}
