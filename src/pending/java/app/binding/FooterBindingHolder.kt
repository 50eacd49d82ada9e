/*
 * Wraps a FooterBinding in a BaseViewHolder and keeps the binding for direct access.
 */
package app.binding

import app.ui.binding.FooterBinding
import app.ui4.BaseViewHolder

class FooterBindingHolder(val binding: FooterBinding) : BaseViewHolder(binding) {
    companion object {
        const val UNSET: Int = 0
    }
}
