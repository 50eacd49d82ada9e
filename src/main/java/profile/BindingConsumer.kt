package profile

import app.ui.binding.CardFormBinding2
import app.util.ValidationHelper
import com.evneren.gdlottos.util.ValidateModel

/**
 * Edit profile outputs on the binding alone: kind 0 shows the birth date check under its field,
 * any other kind marks the chosen gender card ("m" or "f").
 */
class BindingConsumer(private val binding: CardFormBinding2, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> binding.firstInput.setCustomSpinnerTextError(ValidationHelper.toValidateLabel(binding.root.context, value as ValidateModel))
            else -> {
                val gender = value as String
                binding.secondCard.isChecked = gender == "m"
                binding.firstCard.isChecked = gender == "f"
            }
        }
    }
}
