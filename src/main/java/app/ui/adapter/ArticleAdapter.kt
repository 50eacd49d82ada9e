/*
 * Shows articles as rows, each with a banner image, a title and a horizontal strip of category
 * labels driven by a nested CategoryAdapter. onCreateViewHolder inflates the row and fails fast if
 * a required view is missing. onBindViewHolder fills the row and builds a fresh CategoryAdapter.
 * It keeps that adapter in the holder's LiveData and loads the article's categories into it. A
 * category tap goes to the holder and a row tap goes to the TaggedDelegate.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.TaggedDelegate
import androidx.lifecycle.MutableLiveData
import app.ui.binding.ItemArticleBinding
import app.ui.viewholder.ArticleViewHolder
import app.ui4.BaseListAdapter
import app.util.setThrottledClick
import androidx.viewbinding.ViewBindings
import com.evneren.gdlottos.server.response.Article
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class ArticleAdapter(val listener: TaggedDelegate) : BaseListAdapter<Article>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = android.view.LayoutInflater.from(parent.context).inflate(2131427472, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131230921
        // The views are checked in the order image, title, recycler, and missingId is moved
        // forward before each lookup, so the exception names the first view not found.
        val image = ViewBindings.findChildViewById(view, 2131230921) as SimpleDraweeView?
        if (image != null) {
            val root = view as LinearLayout
            missingId = 2131230923
            val title = ViewBindings.findChildViewById(view, 2131230923) as MaterialTextView?
            if (title != null) {
                missingId = 2131231708
                val recyclerView = ViewBindings.findChildViewById(view, 2131231708) as RecyclerView?
                if (recyclerView != null) {
                    // The root LinearLayout is passed for two of the binding's constructor slots.
                    return ArticleViewHolder(ItemArticleBinding(root, image, root, title, recyclerView))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val holder: ArticleViewHolder = holder as ArticleViewHolder
        val articleItem: Article? = items[position]
        val categoryAdapterLiveData: MutableLiveData<CategoryAdapter> = holder.categoryAdapterLiveData
        val l: TaggedDelegate = listener

        // A null entry in items stops here, so none of this row's views are touched.
        if(articleItem == null) return

        val recyclerViewCategory: RecyclerView = holder.binding.recyclerView
        holder.binding.image.setImageURI(articleItem.banner?.mobile)
        holder.binding.title.text = articleItem.title

        recyclerViewCategory.apply {
            isMotionEventSplittingEnabled = false
            setHasFixedSize(true)
            // A new horizontal layout manager and a new CategoryAdapter are created on every bind,
            // replacing the ones the recycled holder had.
            layoutManager = LinearLayoutManager(holder.binding.root.context, LinearLayoutManager.HORIZONTAL, false)

            // Inside run, setValue and getValue belong to the LiveData, while adapter resolves to
            // the RecyclerView from the enclosing apply, so the new CategoryAdapter is both stored
            // and attached. setValue needs the main thread, which is where binding runs.
            categoryAdapterLiveData.run {
                setValue(CategoryAdapter({ category ->
                    holder.onCategoryClicked(category)
                }))
                adapter = getValue()
            }

            (categoryAdapterLiveData.getValue() as CategoryAdapter?)?.replaceItems(articleItem.category)
        }

        holder.binding.blogLinearLayout.apply {
            // The row tap is throttled and reports the bound article through the local copy of the
            // listener.
            setThrottledClick {
                l.onItemClicked(articleItem)
            }
        }
    }
}
