/*
 * Binds a list of image URI strings to rows that each hold one SimpleDraweeView.
 * onCreateViewHolder inflates the row, finds the image child and wraps both in an
 * ImageConstraintBinding inside a BannerViewHolder. onBindViewHolder then hands the string at the
 * row's position to that image view.
 */
package app.lottery.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageConstraintBinding
import app.ui.holder.BannerViewHolder
import app.ui4.BaseListAdapter
import com.facebook.drawee.view.SimpleDraweeView
import androidx.viewbinding.ViewBindings

class BannerAdapter : BaseListAdapter<String>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the root's layout params resolve.
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427467, parent, false)
        // The row must contain this id, or creation throws with the resource name. Its root must
        // be a ConstraintLayout, or the cast below fails.
        val imageView = ViewBindings.findChildViewById<SimpleDraweeView>(view, 2131231519)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231519)
            )
        val binding = ImageConstraintBinding(view as ConstraintLayout, imageView)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)

        with(holder as BannerViewHolder) {

            val item = items[position]

            with(binding) {

                imageView.setImageURI(item)

            }

        }
    }
}
