package app.ui.viewholder

import app.ui.binding.ItemContactUsCardBinding
import app.ui4.BaseViewHolder

/** Holder of one live-chat channel card (icon and label) in ContactUsCardAdapter. */
class ContactUsCardViewHolder(val binding: ItemContactUsCardBinding) : BaseViewHolder(binding)
