/*
 * The start-date counterpart of FormEventHandler. Kind 0 opens a date picker seeded with the
 * received string, and DatePickedInput sends the picked date to amountInput and startDateSubject.
 * Any other kind shows a ValidateModel as an error on amountInput.
 */
package app.ui

import app.util.f
import app.util.k

import app.ui.binding.SwipeListBinding
import app.util.UiUtil
import app.util.ValidationHelper
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
class ValidationHandler private constructor(
    private val kind: Int,
    private val fragment: RewardsFragment,
    private val binding: SwipeListBinding,
) : Consumer<Any> {

    /**
     * Only the argument order selects kind: (fragment, binding) gives 0 and (binding, fragment)
     * gives 1, so swapping arguments changes the behaviour.
     */
    constructor(fragment: RewardsFragment, binding: SwipeListBinding) : this(0, fragment, binding)
    constructor(binding: SwipeListBinding, fragment: RewardsFragment) : this(1, fragment, binding)

    override fun accept(value: Any) {
        when (kind) {
            0 -> UiUtil.showDatePicker(
                fragment.requireContext(),
                value as String,
                DatePickedInput(binding.panel.amountInput, fragment.startDateSubject),
                false,
            )
            else -> binding.panel.amountInput.setCustomSpinnerTextError(ValidationHelper.toValidateLabel(fragment.requireContext(), value as ValidateModel))
        }
    }
}
