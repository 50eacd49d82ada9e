/*
 * Shows contact entries as cards that hold an image and a label. onCreateViewHolder inflates the
 * card layout and checks the image, then the label. It throws with the resource name of whichever
 * view is missing first. onBindViewHolder copies the entry's label and image URI into those views.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemContactUsBinding
import app.ui.viewholder.ContactUsViewHolder
import app.ui4.BaseListAdapter
import androidx.viewbinding.ViewBindings
import com.evneren.gdlottos.server.response.ContactUs
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class ContactUsAdapter: BaseListAdapter<ContactUs>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = android.view.LayoutInflater.from(parent.context).inflate(2131427476, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131231238
        val image = ViewBindings.findChildViewById(view, 2131231238) as SimpleDraweeView?
        if (image != null) {
            // missingId moves to the label's id only after the image is found, so the message
            // names the view that actually failed.
            missingId = 2131231732
            val label = ViewBindings.findChildViewById(view, 2131231732) as MaterialTextView?
            if (label != null) {
                val card = view as MaterialCardView
                return ContactUsViewHolder(ItemContactUsBinding(card, image, label))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val holder: ContactUsViewHolder = holder as ContactUsViewHolder
        val item: ContactUs? = items[position]
        holder.binding.apply {
            // A null item is still bound rather than skipped, so the label is set to null too.
            label.text = item?.label

            // A null img clears the image, so a recycled holder does not keep its previous
            // image.
            image.setImageURI(item?.img)
        }
    }
}
