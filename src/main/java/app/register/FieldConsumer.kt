/*
 * Routes each value from an Rx stream to one part of the search form, with the branch fixed by the
 * kind given at construction: 0 shows or hides the footer card, 1 and 2 put validation labels on
 * inputB and inputA, and any other kind drives inputD's extra button. Each branch casts the value
 * to the type it expects, so a stream must be paired with the matching kind.
 */
package app.register

import app.ui.binding.SearchFormBinding
import app.util.TextFormatUtil
import app.util.UiUtil
import app.util.ValidationHelper
import com.evneren.gdlottos.R
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
class FieldConsumer(val binding: SearchFormBinding, val fragment: SocialLoginFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // Kind 0 needs a Boolean; any other type throws ClassCastException here.
                UiUtil.setVisibleIf(binding.itemBinding.footerCard, (value as Boolean), false)
                // Called after the footer card changes, so the fragment can react to the new card
                // visibility.
                fragment.updateContainerVisibility()
            }
            1 -> {
                val model = value as ValidateModel
                binding.inputB.setValidateLabel(ValidationHelper.toValidateLabel(fragment.packageContext, model))
            }
            2 -> {
                val model = value as ValidateModel
                binding.inputA.setValidateLabel(ValidationHelper.toValidateLabel(fragment.packageContext, model))
            }
            else -> {
                val label = value as String
                // An empty label shows the send_otp string and enables the button; a non-empty
                // label, such as "59s", is shown as is and the button is disabled.
                binding.inputD.setExtraButtonLabel(TextFormatUtil.chooseByFlag(label.isEmpty(), fragment.getString(R.string.send_otp), label))
                binding.inputD.setExtraButtonEnable(label.isEmpty())
            }
        }
    }
}
