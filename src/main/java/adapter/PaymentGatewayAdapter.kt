/*
 * Shows each PaymentGateway entry as a card with an icon and a name, giving the card whose adapter
 * position equals the inherited selectedPosition its own colour set. onCreateViewHolder inflates
 * item_payment_gateway, finds the card, image and name views in that order and wraps them in a
 * FooterViewBinding inside a FooterBindingHolder. onBindViewHolder casts each holder back to that
 * type and takes every colour from holder.accountStore().selectColor with the same selection test.
 */
package adapter

import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui4.BaseListAdapter
import app.ui.binding.FooterViewBinding
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.PaymentGateway
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings
import app.viewholder.FooterBindingHolder

class PaymentGatewayAdapter : BaseListAdapter<PaymentGateway>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The base class binds first, so the properties set below override anything it set on the
        // same views.
        super.onBindViewHolder(holder, position)
        // Throws ClassCastException for any other holder type; onCreateViewHolder only returns
        // FooterBindingHolder.
        val holder = holder as FooterBindingHolder
        val item = items[position]
        holder.binding.apply {
            // iconImage is used as the image URI; a null item or field leaves the URI and name
            // null.
            imageView.setImageURI(item?.iconImage)
            nameText.text = item?.name

            // The card, icon tint and name colour all use the same test, selectedPosition ==
            // holder.bindingAdapterPosition, so they always switch together.
            cardView.setCardBackgroundColor(
                holder.accountStore().selectColor(
                    R.color.backgroundColour,
                    selectedPosition == holder.bindingAdapterPosition,
                    R.color.scarlet_red
                )
            )
            // SRC_IN recolours the whole icon while keeping its alpha shape.
            imageView.setColorFilter(
                holder.accountStore().selectColor(
                    R.color.white,
                    selectedPosition == holder.bindingAdapterPosition,
                    R.color.text_color
                ), PorterDuff.Mode.SRC_IN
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
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_payment_gateway, parent, false)
        // missingId follows each lookup so a null result is reported under the right ID.
        var missingId = R.id.itemCardView
        val cardView = ViewBindings.findChildViewById(view, missingId) as MaterialCardView?
        if (cardView != null) {
            missingId = R.id.paymentGatewayImageView
            val imageView = ViewBindings.findChildViewById(view, missingId) as SimpleDraweeView?
            if (imageView != null) {
                missingId = R.id.paymentGatewayNameTextView
                val nameText = ViewBindings.findChildViewById(view, missingId) as TextView?
                if (nameText != null) {
                    // item_payment_gateway must have a LinearLayout root, or this cast throws
                    // ClassCastException.
                    return FooterBindingHolder(
                        FooterViewBinding(view as LinearLayout, cardView, imageView, nameText)
                    )
                }
            }
        }
        // Reached only when a lookup returned null; the message gives that ID's full resource
        // name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
