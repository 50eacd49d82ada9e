package app.ui

import app.ui.binding.ButtonBarSpinnerBinding

/**
 * Shows in the custom name dialog which member is being named: the dialog is given the member's
 * id, and its hint is the member's name from the member sheet (RenameUserFragment) that opened it.
 */
class BindingActionConsumer(private val kind: Int, private val binding: ButtonBarSpinnerBinding, private val fragment: StringInputFragment) : io.reactivex.rxjava3.functions.Consumer<String> {
    override fun accept(id: String) {
        binding.amountInput.setHint((fragment.parentFragment as RenameUserFragment).userSelectedSubject.value?.username)
    }
}
