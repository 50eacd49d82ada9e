package profile

import app.ui.binding.CardFormBinding2
import app.util.ValidationHelper
import com.evneren.gdlottos.module.account.ui.activity.EditProfileActivity
import com.evneren.gdlottos.util.ValidateModel

/**
 * Shows a field check of edit profile under its field: kind 0 the name, 1 the email, any other
 * kind the mobile.
 */
class ValidationConsumer(private val binding: CardFormBinding2, private val activity: EditProfileActivity, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<ValidateModel> {
    override fun accept(model: ValidateModel) {
        val field = when (kind) {
            0 -> binding.fourthInput
            1 -> binding.secondInput
            else -> binding.thirdInput
        }
        field.setCustomEditTextError(ValidationHelper.toValidateLabel(activity, model))
    }
}
