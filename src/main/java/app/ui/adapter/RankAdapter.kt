/*
 * Shows ranks as outlined cards that list each rank's packages as bullet rows. onCreateViewHolder
 * checks the card, the package container and the name views in that order and names the first one
 * missing. onBindViewHolder sets the stroke colour, sets the name and rebuilds the bullets.
 * Selection events are exposed through itemSelectEvent.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRankBinding
import app.ui.viewholder.RankViewHolder
import app.ui4.BaseListAdapter
import androidx.viewbinding.ViewBindings
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.Rank
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class RankAdapter : BaseListAdapter<Rank?>() {
    /**
     * This is a getter, so each read returns whatever clickSubject holds at that moment.
     */
    val itemSelectEvent get() = clickSubject


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = android.view.LayoutInflater.from(parent.context).inflate(2131427492, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131230951
        val card = ViewBindings.findChildViewById(view, 2131230951) as MaterialCardView?
        if (card != null) {
            missingId = 2131231485
            val packageContainer = ViewBindings.findChildViewById(view, 2131231485) as LinearLayout?
            if (packageContainer != null) {
                missingId = 2131231487
                val rankName = ViewBindings.findChildViewById(view, 2131231487) as MaterialTextView?
                if (rankName != null) {
                    val root = view as LinearLayout
                    return RankViewHolder(ItemRankBinding(root, card, packageContainer, rankName))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val holder: RankViewHolder = holder as RankViewHolder
        val item: Rank? = items[position]
        holder.binding.apply {
            // selectColor receives the outline colour, whether selectedPosition equals holder.b(),
            // and the primary colour.
            card.strokeColor = holder.resourceHelper().selectColor(
                R.color.colorOutlineCard,
                selectedPosition == holder.b(),
                R.color.colorPrimary
            )

            rankName.text = item?.rankName

            // The old bullets are removed first because a recycled holder still holds the previous
            // rank's rows. A null item or a null package list leaves the container empty.
            packageContainer.removeAllViews()
            (item?.rankPackage ?: emptyList()).forEach { pkg ->
                val view = LayoutInflater.from(root.context).inflate(R.layout.item_rank_bullet, null, false)
                view.findViewById<TextView>(R.id.text).text = pkg
                packageContainer.addView(view)
            }
        }
    }
}
