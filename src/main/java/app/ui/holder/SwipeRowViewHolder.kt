/*
 * View holder that keeps a SwipeRowBinding and exposes the inherited accountStore publicly.
 */
package app.ui.holder

import app.ui.binding.SwipeRowBinding

import app.ui4.BaseViewHolder

class SwipeRowViewHolder(
    val binding: SwipeRowBinding
) : BaseViewHolder(binding) {
    fun accountStore() = accountStore
    companion object {
        const val VIEW_TYPE = 0
    }
}
