/*
 * Shows category labels in a list and forwards a throttled tap on a label's row to the function
 * given at construction. ArticleAdapter creates one of these for each article row it binds.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCategoryBinding
import app.ui.viewholder.CategoryViewHolder
import app.ui4.BaseListAdapter
import app.util.setThrottledClick
import androidx.viewbinding.ViewBindings
import com.evneren.gdlottos.server.response.Category

class CategoryAdapter(val listener: (Category) -> Unit) : BaseListAdapter<Category?>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = android.view.LayoutInflater.from(parent.context).inflate(2131427474, parent, false)
        val root = view as LinearLayout
        val label = ViewBindings.findChildViewById(view, 2131231709) as TextView?
        if (label == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231709))
        }
        // Only the label is looked up; the root LinearLayout fills two of the binding's slots.
        return CategoryViewHolder(ItemCategoryBinding(root, root, label))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val holder: CategoryViewHolder = holder as CategoryViewHolder
        val item: Category? = items[position]
        val l: (Category) -> Unit = listener

        // The item type allows null entries, and these skip binding entirely, so the label text
        // and click handler stay as they were.
        if(item == null) return
        holder.binding.label.text = item.label

        holder.binding.tagLinearLayout.apply {
            setThrottledClick {
                l(item)
            }
        }
    }
}
