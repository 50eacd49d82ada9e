/*
 * Shows each Bank record as a card with an image, the bank name and the holder name, and gives the
 * card whose adapter position equals the inherited selectedPosition its own colour set.
 * onCreateViewHolder inflates item_bank, finds four child views one at a time and wraps them in an
 * ImageCardBinding inside an ItemBindingHolder. onBindViewHolder casts every holder back to
 * ItemBindingHolder, which holds because onCreateViewHolder returns no other type. Colours come
 * from holder.accountStore().selectColor, which is given both colour resources and the selection
 * test.
 */
package adapter

import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui4.BaseListAdapter
import app.ui.binding.ImageCardBinding
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.Bank
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings
import app.viewholder.ItemBindingHolder

class BankAdapter : BaseListAdapter<Bank>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The base class binds first, so every view property set below overrides anything it set
        // on the same views.
        super.onBindViewHolder(holder, position)
        // Throws ClassCastException for any other holder type; this adapter creates
        // ItemBindingHolder for every view type.
        val holder = holder as ItemBindingHolder
        // The item may be null, so each field below uses a safe call and a null item leaves the
        // image URI and both texts null.
        val item = items[position]
        holder.binding.apply {
            imageView.setImageURI(item?.path)
            // valueText was found under bankNameTextView and nameText under
            // bankHolderNameTextView, so the bank name and holder name land in the matching views.
            valueText.text = item?.name
            nameText.text = item?.bankHolderName
            // All four colour calls use the same test, selectedPosition == holder.bindingAdapterPosition, so the
            // card, icon tint and both texts always switch together.
            cardView.setCardBackgroundColor(
                holder.accountStore().selectColor(
                    R.color.backgroundColour,
                    selectedPosition == holder.bindingAdapterPosition,
                    R.color.scarlet_red
                )
            )
            // SRC_IN keeps the icon's alpha shape and replaces its colour, so the whole icon takes
            // the selected or unselected tint.
            imageView.setColorFilter(
                holder.accountStore().selectColor(
                    R.color.white,
                    selectedPosition == holder.bindingAdapterPosition,
                    R.color.text_color
                ), PorterDuff.Mode.SRC_IN
            )
            valueText.setTextColor(
                holder.accountStore().selectColor(
                    R.color.white,
                    selectedPosition == holder.bindingAdapterPosition,
                    R.color.text_color
                )
            )
            nameText.setTextColor(
                holder.accountStore().selectColor(
                    R.color.white,
                    selectedPosition == holder.bindingAdapterPosition,
                    R.color.text_color
                )
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates the row layout and looks up each required child view
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_bank, parent, false)
        // missingId always holds the ID being looked up, so if a lookup returns null the exception
        // below names that exact view.
        var missingId = R.id.bankHolderNameTextView
        val nameText = ViewBindings.findChildViewById(view, missingId) as TextView?
        if (nameText != null) {
            missingId = R.id.bankImageView
            val imageView = ViewBindings.findChildViewById(view, missingId) as SimpleDraweeView?
            if (imageView != null) {
                missingId = R.id.bankNameTextView
                val valueText = ViewBindings.findChildViewById(view, missingId) as TextView?
                if (valueText != null) {
                    missingId = R.id.itemCardView
                    val cardView = ViewBindings.findChildViewById(view, missingId) as MaterialCardView?
                    if (cardView != null) {
                        // The layout root is cast to LinearLayout, so item_bank must have a
                        // LinearLayout root or this throws ClassCastException.
                        return ItemBindingHolder(
                            ImageCardBinding(view as LinearLayout, nameText, imageView, valueText, cardView)
                        )
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the stored ID
        // into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
