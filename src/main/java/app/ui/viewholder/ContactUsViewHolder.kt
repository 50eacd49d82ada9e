package app.ui.viewholder

import app.ui.binding.ItemContactUsBinding
import app.ui4.BaseViewHolder

/** Holder of one contact channel row (icon and label) in ContactUsAdapter. */
class ContactUsViewHolder(val binding: ItemContactUsBinding) : BaseViewHolder(binding)
