package app.ui.holder

import app.ui.binding.ListRowBinding

import app.ui4.BaseViewHolder

class ListRowViewHolder(
    val binding: ListRowBinding
) : BaseViewHolder(binding) {
    companion object {
        /**
         * Same value, 0, as every other holder in this package.
         */
        const val VIEW_TYPE = 0
    }
}
