/*
 * View holder over a card row binding that exposes the inherited account store and the adapter
 * position.
 */
package ui.animation

import app.ui.binding.CardRowBinding
import app.ui4.BaseViewHolder

class ItemHolderA(

	val binding: CardRowBinding

) : BaseViewHolder(binding) {

	companion object {
		const val VIEW_TYPE = 0
	}

	fun accountStore() = accountStore

	fun b() = bindingAdapterPosition
}
