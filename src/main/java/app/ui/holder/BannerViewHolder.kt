package app.ui.holder

import app.ui.binding.ImageConstraintBinding
import app.ui4.BaseViewHolder

/** Holder of one image row of BannerAdapter (a pool image on bet one's confirmation screen). */
class BannerViewHolder(val binding: ImageConstraintBinding) : BaseViewHolder(binding)
