/*
 * Wraps a HeaderBinding in a BaseViewHolder and keeps the binding for direct access.
 */
package app.binding

import app.ui.binding.HeaderBinding
import app.ui4.BaseViewHolder

class HeaderBindingHolder(val binding: HeaderBinding) : BaseViewHolder(binding) {
    companion object {
        const val UNSET: Int = 0
    }
}
