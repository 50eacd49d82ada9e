package app.ui.viewholder

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.device.ActionType
import app.ui.adapter.CategoryAdapter
import app.ui.binding.ItemArticleBinding
import app.ui4.BaseViewHolder
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.response.Category

/**
 * Holder of one article row in ArticleAdapter. A tap on one of its category chips asks the blog
 * screen (SET_ORIENTATION with the key as "STRING") to show that category's tab.
 */
class ArticleViewHolder(val binding: ItemArticleBinding) : BaseViewHolder(binding) {
    val categoryAdapterLiveData = MutableLiveData<CategoryAdapter>()

    fun onCategoryClicked(category: Category) {
        userStore.post(ActionEvent(ActionType.SET_ORIENTATION, Intent().putExtra("STRING", category.key)))
    }
}
