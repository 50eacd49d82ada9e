/*
 * Wraps a RowBinding in a BaseViewHolder while keeping the binding directly accessible.
 */
package app.binding

import app.ui.binding.RowBinding
import app.ui4.BaseViewHolder

class RowBindingHolder(val binding: RowBinding) : BaseViewHolder(binding) {
    companion object {
        const val UNSET: Int = 0
    }
}
