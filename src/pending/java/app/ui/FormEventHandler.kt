package app.ui

import app.ui.binding.SwipeListBinding
import app.util.UiUtil
import app.util.ValidationHelper
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
class FormEventHandler private constructor(
    private val kind: Int,
    private val binding: SwipeListBinding,
    private val fragment: BetCountdownTimer,
) : Consumer<Any?> {

    constructor(fragment: BetCountdownTimer, binding: SwipeListBinding) : this(0, binding, fragment)
    /**
     * Kind 0 needs a String value for the picker. Kind 1 ignores its value. Any other kind needs a
     * ValidateModel for the end date label.
     */
    constructor(binding: SwipeListBinding, fragment: BetCountdownTimer, kind: Int) : this(kind, binding, fragment)

    override fun accept(value: Any?) {
        when (kind) {
            0 -> UiUtil.showDatePicker(
                fragment.getPackageContext(),
                value as String,
                CyraDexViewModel(binding, fragment),
                false,
            )
            1 -> {
                // Each date input is cleared, and the matching subject is passed the same empty
                // string.
                binding.panel.startDateInput.setEditTextText("")
                fragment.startDateSubject.f("")
                binding.panel.endDateInput.setEditTextText("")
                fragment.endDateSubject.f("")
            }
            else -> binding.panel.endDateInput.showValidateLabel(ValidationHelper.toValidateLabel(fragment.getPackageContext(), value as ValidateModel))
        }
    }
}
