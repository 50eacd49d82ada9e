/*
 * View holder that only keeps its ImageStripItemBinding and declares view type 0.
 */
package app.ui.holder

import app.ui.binding.ImageStripItemBinding

import app.ui4.BaseViewHolder

class ImageStripItemViewHolder(
    val binding: ImageStripItemBinding
) : BaseViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
