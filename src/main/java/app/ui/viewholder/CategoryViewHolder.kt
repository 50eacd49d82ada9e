package app.ui.viewholder

import app.ui.binding.ItemCategoryBinding
import app.ui4.BaseViewHolder

/** Holder of one category chip in CategoryAdapter. */
class CategoryViewHolder(val binding: ItemCategoryBinding) : BaseViewHolder(binding)
