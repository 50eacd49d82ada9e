/*
 * Holds a FooterViewBinding for BaseViewHolder, exposing accountStore as a function, with viewType
 * 0.
 */
package app.viewholder

import app.ui.binding.FooterViewBinding
import app.ui4.BaseViewHolder

class FooterBindingHolder(val binding: FooterViewBinding) : BaseViewHolder(binding) {
    fun accountStore() = accountStore

    companion object {
        val viewType = 0
    }
}
