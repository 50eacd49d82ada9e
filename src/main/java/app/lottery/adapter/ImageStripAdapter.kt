/*
 * Binds a list of image URI strings to strip items that each hold one SimpleDraweeView.
 * onCreateViewHolder finds the image inside a LinearLayout root and wraps it in an
 * ImageStripItemViewHolder. onBindViewHolder sets the string at the row's position as that view's
 * URI.
 */
package app.lottery.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageStripItemBinding
import app.ui.holder.ImageStripItemViewHolder
import app.ui4.BaseListAdapter
import com.facebook.drawee.view.SimpleDraweeView
import androidx.viewbinding.ViewBindings

class ImageStripAdapter : BaseListAdapter<String>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427468, parent, false)
        // The layout must contain this id as a SimpleDraweeView, or creation throws a
        // NullPointerException naming the resource. Its root must be a LinearLayout for the cast
        // below.
        val imageView = ViewBindings.findChildViewById<SimpleDraweeView>(view, 2131231551)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231551)
            )
        val binding = ImageStripItemBinding(view as LinearLayout, imageView)
        return ImageStripItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)

        with(holder as ImageStripItemViewHolder) {

            val item = items[position]

            with(binding) {

                imageView.setImageURI(item)

            }

        }
    }
}
