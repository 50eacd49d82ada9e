/*
 * Shows announcement rows in a RecyclerView, each with a number and a card whose background
 * depends on whether the row matches the base class's selectedPosition. onCreateViewHolder
 * inflates the row, looks up its two child views and wraps them in a CardRowBinding inside an
 * ItemHolderA. onBindViewHolder casts every holder back to ItemHolderA, so it relies on this
 * adapter creating all of its holders.
 */
package adapter2

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.server.response.Announcements
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.CardRowBinding
import ui.animation.ItemHolderA

class AnnouncementAdapter : BaseListAdapter<Announcements>() {
    /**
     * Read-only accessor over the base class's clickSubject, so callers can subscribe to row
     * clicks without reaching into BaseListAdapter.
     */
    val itemClickSubject get() = clickSubject

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val holder = holder as ItemHolderA
        // The shown number is b() plus one, e.g. 0 gives "1".
        holder.binding.numberTextView.text = (holder.b()+1).toString()
        // The card of the selected position gets the highlight color
        val s = selectedPosition
        // A null selectedPosition highlights no row; copying it into s lets the null check and the
        // comparison see one value.
        val selected = (s!=null && s == holder.b())
        val color = holder.accountStore().selectColor(2131034163, selected, 2131034197)
        holder.binding.cardView.setCardBackgroundColor(color)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewType = ItemHolderA.VIEW_TYPE
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427462, parent, false)
        // Holds the id of the child view looked up last, for the error message
        var missingId = 2131230852
        val numberTextView: MaterialTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131230852)
        if (numberTextView != null) {
            missingId = 2131231703
            val cardView: MaterialCardView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231703)
            if (cardView != null) {
                val layout = view as LinearLayout
                val binding = CardRowBinding(layout, numberTextView, cardView)
                return ItemHolderA(binding)
            }
        }
        // Reached when either lookup returns null; if the number view exists but the card does
        // not, missingId already holds the card id, so the message names the card.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
