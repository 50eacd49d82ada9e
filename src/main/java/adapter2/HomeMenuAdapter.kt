/*
 * Fills a grid or list of home menu cards, each with an icon and a label taken from a nullable
 * HomeMenuModel. onCreateViewHolder inflates a MaterialCardView, finds the icon and label views
 * and wraps them in a HomeMenuBinding inside an ItemHolderC. onBindViewHolder resolves the item's
 * string and drawable resource ids through a Context on every bind.
 */
package adapter2

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.module.home.model.HomeMenuModel
import com.google.android.material.card.MaterialCardView
import app.ui.binding.HomeMenuBinding
import ui.animation.ItemHolderC

class HomeMenuAdapter : BaseListAdapter<HomeMenuModel?>() {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val holder = holder as ItemHolderC
        val item = items[position]
        // When the item or its labelId is null, the label is set to null, which TextView shows as
        // empty text.
        holder.binding.labelTextView.text = item?.labelId?.let {
            holder.binding.rootView.context.getString(it)
        }
        // A null item or null iconDrawableId falls back to one fixed drawable, so every card still
        // shows an icon.
        val drawable = item?.iconDrawableId ?: 2131165649
        holder.binding.iconImageView.setImageDrawable(
            androidx.core.content.ContextCompat.getDrawable(
                holder.accountStore().context,
                drawable
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewType = ItemHolderC.VIEW_TYPE
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427484, parent, false)
        // Holds the id of the child view looked up last, for the error message
        var missingId = 2131231238
        val iconImageView: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231238)
        if (iconImageView != null) {
            missingId = 2131231732
            val labelTextView: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231732)
            if (labelTextView != null) {
                // The inflated root must itself be a MaterialCardView, otherwise this cast throws.
                val cardView = view as MaterialCardView
                val binding = HomeMenuBinding(cardView, iconImageView, labelTextView)
                return ItemHolderC(binding)
            }
        }
        // Reached if the icon or label lookup fails; missingId names whichever view was looked up
        // last.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
