/*
 * Wraps a CardBinding in a BaseViewHolder while keeping the binding directly accessible.
 */
package app.binding

import app.ui.binding.CardBinding
import app.ui4.BaseViewHolder

class CardBindingHolder(val binding: CardBinding) : BaseViewHolder(binding) {
    companion object {
        const val UNSET: Int = 0
    }
}
