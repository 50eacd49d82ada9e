/*
 * Holds an ImageCardBinding for BaseViewHolder, exposing accountStore as a function, with viewType
 * 0.
 */
package app.viewholder

import app.ui.binding.ImageCardBinding
import app.ui4.BaseViewHolder

class ItemBindingHolder(val binding: ImageCardBinding) : BaseViewHolder(binding) {
    fun accountStore() = accountStore

    companion object {
        val viewType = 0
    }
}
