/*
 * Shows contact entries as cards with an image and a label, in the same way as ContactUsAdapter,
 * but it inflates a different layout and binds through ItemContactUsCardBinding and
 * ContactUsCardViewHolder. The views are checked image first, then label, and the exception names
 * the first one missing.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemContactUsCardBinding
import app.ui.viewholder.ContactUsCardViewHolder
import app.ui4.BaseListAdapter
import androidx.viewbinding.ViewBindings
import com.evneren.gdlottos.server.response.ContactUs
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class ContactUsCardAdapter: BaseListAdapter<ContactUs>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = android.view.LayoutInflater.from(parent.context).inflate(2131427486, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131230965
        val image = ViewBindings.findChildViewById(view, 2131230965) as SimpleDraweeView?
        if (image != null) {
            missingId = 2131230966
            val label = ViewBindings.findChildViewById(view, 2131230966) as MaterialTextView?
            if (label != null) {
                // The inflated root itself is the card, so the cast throws ClassCastException if
                // the layout's root is another view type.
                val card = view as MaterialCardView
                return ContactUsCardViewHolder(ItemContactUsCardBinding(card, image, label))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val holder: ContactUsCardViewHolder = holder as ContactUsCardViewHolder
        val item: ContactUs? = items[position]
        holder.binding.apply {
            // Null items are bound as well: both safe calls pass null, which clears the image and
            // empties the label of a recycled card.
            image.setImageURI(item?.img)
            label.text = item?.label
        }
    }
}
