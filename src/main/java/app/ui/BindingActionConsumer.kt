package app.ui

import app.ui.binding.ButtonBarSpinnerBinding

/**
 * Shows in the custom name dialog which member is being named.
 */
class BindingActionConsumer(private val kind: Int, private val binding: ButtonBarSpinnerBinding, private val fragment: StringInputFragment) : io.reactivex.rxjava3.functions.Consumer<String> {
    override fun accept(name: String) {
        binding.amountInput.setHint(name)
    }
}
