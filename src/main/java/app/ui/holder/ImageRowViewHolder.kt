/*
 * View holder that keeps an ImageRowBinding2 and exposes the inherited accountStore publicly.
 */
package app.ui.holder

import app.ui.binding.ImageRowBinding2

import app.ui4.BaseViewHolder

class ImageRowViewHolder(
    val binding: ImageRowBinding2
) : BaseViewHolder(binding) {
    fun accountStore() = accountStore
    companion object {
        const val VIEW_TYPE = 0
    }
}
