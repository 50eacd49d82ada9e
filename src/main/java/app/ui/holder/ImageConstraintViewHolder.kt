/*
 * View holder that only keeps its ImageConstraintBinding and declares view type 0.
 */
package app.ui.holder

import app.ui.binding.ImageConstraintBinding

import app.ui4.BaseViewHolder

class ImageConstraintViewHolder(
    val binding: ImageConstraintBinding
) : BaseViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
