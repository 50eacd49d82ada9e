package app.ui.viewholder

import app.ui.binding.ItemRankBinding
import app.ui4.BaseViewHolder

/** Holder of one rank row (its card, name and package points) in RankAdapter. */
class RankViewHolder(val binding: ItemRankBinding) : BaseViewHolder(binding) {
    fun resourceHelper() = accountStore

    fun b() = bindingAdapterPosition
}
