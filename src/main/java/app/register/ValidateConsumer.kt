/*
 * Reacts to form validation streams for LoginFragment. Kind 0 shows or hides the footer card from
 * an emitted Boolean, and any other kind shows an emitted ValidateModel as the error on
 * secondSpinner.
 */
package app.register

import app.ui.binding.SubmitFormBinding
import app.util.UiUtil
import app.util.ValidationHelper
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
class ValidateConsumer(
    val viewModel: SubmitFormBinding,
    val fragment: LoginFragment,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                val it = it as Boolean
                UiUtil.setVisibleIf(viewModel.innerBinding.footerCard, it, false)
                // Recomputes the fragment's card visibility after the footer has changed.
                fragment.updateCardsVisibility()
            }
            else -> with(viewModel.secondSpinner) {
                setCustomEditTextError(
                    ValidationHelper.toValidateLabel(
                        fragment.requireFragmentContext(),
                        it as ValidateModel
                    )
                )
            }
        }
    }
}
