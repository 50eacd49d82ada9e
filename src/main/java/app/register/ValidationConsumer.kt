/*
 * Applies view model outputs to the search form, with the branch fixed by the kind given at
 * construction: 0 shows or hides inputE and sets inputD's extra button label, 1 to 3 put
 * validation labels on inputC, inputF and inputD, and any other kind labels inputE. Each branch
 * casts the value, so a stream must be paired with the matching kind.
 */
package app.register

import app.ui.binding.SearchFormBinding
import app.util.TextFormatUtil
import app.util.UiUtil
import app.util.ValidationHelper
import com.evneren.gdlottos.R
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
class ValidationConsumer(val binding: SearchFormBinding, val fragment: SocialLoginFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                UiUtil.setVisibleIf(binding.inputE, (value as Boolean), false)
                // The cast above has already made the value a Boolean: true gives the send_otp
                // label and false an empty label, matching inputE's visibility.
                binding.inputD.setExtraButtonLabel(TextFormatUtil.chooseByFlag(value, fragment.getString(R.string.send_otp), ""))
            }
            1 -> {
                val model = value as ValidateModel
                binding.inputC.setValidateLabel(ValidationHelper.toValidateLabel(fragment.packageContext, model))
            }
            2 -> {
                val model = value as ValidateModel
                binding.inputF.setValidateLabel(ValidationHelper.toValidateLabel(fragment.packageContext, model))
            }
            3 -> {
                val model = value as ValidateModel
                binding.inputD.setValidateLabel(ValidationHelper.toValidateLabel(fragment.packageContext, model))
            }
            else -> {
                val model = value as ValidateModel
                // The else branch covers every kind other than 0 to 3, such as 4.
                binding.inputE.setValidateLabel(ValidationHelper.toValidateLabel(fragment.packageContext, model))
            }
        }
    }
}
