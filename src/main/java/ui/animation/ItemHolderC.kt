/*
 * View holder over a home menu binding that exposes the inherited account store.
 */
package ui.animation

import app.ui.binding.HomeMenuBinding
import app.ui4.BaseViewHolder

class ItemHolderC(

	val binding: HomeMenuBinding

) : BaseViewHolder(binding) {

	companion object {
		const val VIEW_TYPE = 0
	}

	fun accountStore() = accountStore
}
