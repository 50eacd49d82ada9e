package app.register

import app.ui.binding.SubmitFormBinding
import app.util.ValidationHelper
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Writes the login view model's mobile-field outputs into the login form: kind 10 takes the chosen
 * Currency (its mobile code and flag beside the number), any other kind the number's ValidateModel.
 */
class BindingTextConsumer(
    val binding: SubmitFormBinding,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            10 -> {
                val currency = it as Currency
                binding.firstSpinner.setCountryCodeText(currency.mobileCode)
                binding.firstSpinner.setCountryCodeImage(currency.flag)
            }
            else -> binding.firstSpinner.setPhoneEditTextError(
                ValidationHelper.toValidateLabel(binding.root.context, it as ValidateModel)
            )
        }
    }
}
