/*
 * A Consumer for the RewardsFragment filter panel, with its action chosen by kind. Kind 0 opens a
 * date picker seeded with the received string, and DatePickedInput sends the picked date to
 * priceInput and endDateSubject. Kind 1 clears both inputs and both date subjects. Any other kind
 * shows a ValidateModel as an error on priceInput.
 */
package app.ui

import app.util.f
import app.util.k

import app.ui.binding.SwipeListBinding
import app.util.UiUtil
import app.util.ValidationHelper
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
class FormEventHandler private constructor(
    private val kind: Int,
    private val binding: SwipeListBinding,
    private val fragment: RewardsFragment,
) : Consumer<Any> {

    /**
     * The two-argument constructor always gives kind 0; the three-argument one takes kind
     * explicitly.
     */
    constructor(fragment: RewardsFragment, binding: SwipeListBinding) : this(0, binding, fragment)
    constructor(binding: SwipeListBinding, fragment: RewardsFragment, kind: Int) : this(kind, binding, fragment)

    override fun accept(value: Any) {
        when (kind) {
            0 -> UiUtil.showDatePicker(
                fragment.requireContext(),
                value as String,
                DatePickedInput(binding.panel.priceInput, fragment.endDateSubject),
                false,
            )
            1 -> {
                // The reset pairs amountInput with startDateSubject and priceInput with
                // endDateSubject, the same pairing the date pickers use.
                binding.panel.amountInput.setEditTextText("")
                fragment.startDateSubject.f("")
                binding.panel.priceInput.setEditTextText("")
                fragment.endDateSubject.f("")
            }
            else -> binding.panel.priceInput.setCustomSpinnerTextError(ValidationHelper.toValidateLabel(fragment.requireContext(), value as ValidateModel))
        }
    }
}
