/*
 * Works alongside ProfileDataConsumer for ProfileViewModel2. Types 0 to 2 turn check flags into
 * the date-of-birth, name and email validations. Types 3 and 5 store date-of-birth and mobile
 * text, type 4 chooses gender f, and any other type passes the current date of birth, or an empty
 * string, to dateOfBirthEvent.
 */
package app.callback

import app.ui.DialogUtils
import app.util.f
import app.util.k
import io.reactivex.rxjava3.functions.Consumer
// Validation and input callbacks of ProfileViewModel2; type selects the action.
class ProfileStatusConsumer(
    val viewModel: ProfileViewModel2,
    val type: Int,
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (type) {
            0 -> DialogUtils.setValidation(
                2131820772,
                o as Boolean,
                null,
                2,
                viewModel.dateOfBirthValidation,
            )
            1 -> DialogUtils.setValidation(
                2131820808,
                o as Boolean,
                null,
                2,
                viewModel.nameValidation,
            )
            2 -> DialogUtils.setValidation(
                2131820784,
                o as Boolean,
                null,
                2,
                viewModel.emailValidation,
            )
            3 -> {
                // Type 3 expects a String rather than the CharSequence that the text types take,
                // so other input fails the cast.
                val szText = (o as String).toString()
                viewModel.dateOfBirth.f(szText)
            }
            4 -> viewModel.gender.f("f")
            5 -> {
                val szText = (o as CharSequence).toString()
                viewModel.mobileNumber.f(szText)
            }
            else -> viewModel.dateOfBirthEvent.f(viewModel.dateOfBirth.k() ?: "")
        }
    }
}
