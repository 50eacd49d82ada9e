/*
 * View holder over a partnership item binding that declares view type zero.
 */
package ui.animation

import app.ui.binding.PartnershipItemBinding
import app.ui4.BaseViewHolder

class ItemHolderD(

	val binding: PartnershipItemBinding

) : BaseViewHolder(binding) {

	companion object {
		const val VIEW_TYPE = 0
	}
}
