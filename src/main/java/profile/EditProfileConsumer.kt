package profile

import app.ui.binding.CardFormBinding2
import app.util.ValidationHelper
import com.evneren.gdlottos.module.account.ui.activity.EditProfileActivity
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.server.response.User
import com.evneren.gdlottos.util.ValidateModel

/**
 * Edit profile outputs: kind 0 fills the name, email and mobile fields from the user being edited,
 * kind 1 labels the mobile field with the currency's mobile code, any other kind shows the gender
 * check under the gender cards.
 */
class EditProfileConsumer(private val binding: CardFormBinding2, private val activity: EditProfileActivity, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val user = value as User
                binding.fourthInput.setEditTextText(user.name)
                binding.secondInput.setEditTextText(user.email)
                binding.thirdInput.setEditTextText(user.mobile)
            }
            1 -> binding.thirdInput.setCustomTextViewLabel("+" + (value as Currency).mobileCode)
            else -> {
                val label = ValidationHelper.toValidateLabel(activity, value as ValidateModel)
                binding.titleText.text = label.text
                binding.titleText.visibility = if (label.isError) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
    }
}
