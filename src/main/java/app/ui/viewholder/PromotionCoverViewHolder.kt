package app.ui.viewholder

import app.ui.binding.ImageConstraintBinding
import app.ui4.BaseViewHolder

/** Holder of one promotion cover (its picture) in PromotionCoverAdapter. */
class PromotionCoverViewHolder(val binding: ImageConstraintBinding) : BaseViewHolder(binding)
