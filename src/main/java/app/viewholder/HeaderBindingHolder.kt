/*
 * Holds a HeaderViewBinding for BaseViewHolder, exposing accountStore as a function, with viewType
 * 0.
 */
package app.viewholder

import app.ui.binding.HeaderViewBinding
import app.ui4.BaseViewHolder

class HeaderBindingHolder(val binding: HeaderViewBinding) : BaseViewHolder(binding) {
    fun accountStore() = accountStore

    companion object {
        val viewType = 0
    }
}
