package app.ui

import app.util.ValidationHelper
import com.evneren.gdlottos.util.ValidateModel

/**
 * Referral sheet and dialog outputs: kind 0 closes the member sheet, kind 1 opens the custom name
 * dialog for the member (CallbackDispatcher 1), kind 2 shows the name check under the field.
 */
class FragmentActionConsumer(private val fragment: Any, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> (fragment as RenameUserFragment).dismissAllowingStateLoss()
            1 -> CallbackDispatcher(fragment, 1).accept(value)
            else -> {
                val dialog = fragment as StringInputFragment
                dialog.binding?.amountInput?.setCustomEditTextError(ValidationHelper.toValidateLabel(dialog.requireContext(), value as ValidateModel))
            }
        }
    }
}
