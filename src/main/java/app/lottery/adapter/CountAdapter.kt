/*
 * Shows integer counts as cards with a label such as "3D" and a background colour tied to
 * selection. onCreateViewHolder inflates a MaterialCardView row and binds its label.
 * onBindViewHolder skips null items, gets the card colour from accountStore().selectColor using
 * selectedPosition and the row's own position, and then writes the label. useAltColors decides
 * which pair of colour resources is passed.
 */
package app.lottery.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CountItemBinding
import app.ui.holder.CountItemViewHolder
import app.ui4.BaseListAdapter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

class CountAdapter : BaseListAdapter<Int>() {

    /**
     * Only the value true takes the first colour branch. Both false and null fall through to the
     * else branch.
     */
    var useAltColors: Boolean? = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427491, parent, false)
        val label = ViewBindings.findChildViewById<MaterialTextView>(view, 2131231456)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231456)
            )
        val card = view as MaterialCardView
        // The card is passed twice because the row's root view is itself the card.
        val binding = CountItemBinding(card, label, card)
        return CountItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)

        with(holder as CountItemViewHolder) {

            val item = items[position]

            // A null element skips all binding, so the holder keeps the colour and text from its
            // last bind.
            item?.let {

                with(binding) {

                    // Both branches use the same colour when selectedPosition equals bindingAdapterPosition. They
                    // differ only in the colour used for every other row.
                    if (useAltColors == true) {
                        card.setCardBackgroundColor(
                            accountStore().selectColor(
                                2131034204,
                                selectedPosition == bindingAdapterPosition,
                                2131034172
                            )
                        )
                    } else {
                        card.setCardBackgroundColor(
                            accountStore().selectColor(
                                2131034204,
                                selectedPosition == bindingAdapterPosition,
                                2131034197
                            )
                        )
                    }

                    // A literal D is appended to the number, so 3 becomes "3D".
                    label.text = "${it}D"

                }
            }
        }
    }
}
