/*
 * View holder over a pool provider binding that declares view type zero.
 */
package ui.animation

import app.ui.binding.PoolProviderBinding
import app.ui4.BaseViewHolder

class ItemHolderF(

	val binding: PoolProviderBinding

) : BaseViewHolder(binding) {

	companion object {
		const val VIEW_TYPE = 0
	}
}
