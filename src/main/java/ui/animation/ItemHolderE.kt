/*
 * View holder over a random hot number binding that exposes its current adapter position.
 */
package ui.animation

import app.ui.binding.RandomHotNumberBinding
import app.ui4.BaseViewHolder

class ItemHolderE(

	val binding: RandomHotNumberBinding

) : BaseViewHolder(binding) {

	companion object {
		const val VIEW_TYPE = 0
	}

	fun b() = bindingAdapterPosition
}
