package app.ui.holder

import app.ui.binding.LotteryPoolItemBinding
import app.ui4.BaseViewHolder

/** Holder of one pool key of bet two's pool keyboard. */
class LotteryPoolViewHolder(val binding: LotteryPoolItemBinding) : BaseViewHolder(binding) {
    fun accountStore() = accountStore
}
