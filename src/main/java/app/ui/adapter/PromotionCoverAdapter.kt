/*
 * Shows each promotion cover as a single image. The row layout is inflated and its one required
 * image view is checked. On bind, the cover's image URL is loaded into that view.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageConstraintBinding
import app.ui.viewholder.PromotionCoverViewHolder
import app.ui4.BaseListAdapter
import androidx.viewbinding.ViewBindings
import com.evneren.gdlottos.server.response.PromotionCover
import com.facebook.drawee.view.SimpleDraweeView

class PromotionCoverAdapter: BaseListAdapter<PromotionCover>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = android.view.LayoutInflater.from(parent.context).inflate(2131427497, parent, false)
        // The root is cast before the image lookup, so a layout whose root is not a
        // ConstraintLayout fails before the missing-view check runs.
        val root = view as ConstraintLayout
        val image = ViewBindings.findChildViewById(view, 2131231543) as SimpleDraweeView?
        if (image == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231543))
        }
        return PromotionCoverViewHolder(ImageConstraintBinding(root, image))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val holder: PromotionCoverViewHolder = holder as PromotionCoverViewHolder
        val item: PromotionCover? = items[position]
        // A null at any step of item, image or imageUrl passes null and clears the picture.
        holder.binding.imageView.setImageURI(item?.image?.imageUrl)
    }
}
