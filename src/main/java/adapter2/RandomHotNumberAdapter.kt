/*
 * Shows a ranked table of random hot numbers, each row with an index, the number and its hot
 * purchase value. onCreateViewHolder inflates the row, looks up three MaterialTextViews and
 * bundles them in a RandomHotNumberBinding held by an ItemHolderE. onBindViewHolder turns each
 * field into text with toString().
 */
package adapter2

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.server.response.RandomHotNumber
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.RandomHotNumberBinding
import ui.animation.ItemHolderE

class RandomHotNumberAdapter : BaseListAdapter<RandomHotNumber?>() {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val holder = holder as ItemHolderE
        val item = items[position]

        with(holder.binding) {
            // The index text is b() plus one, so a b() of 4 shows "5".
            indexTextView.text = (holder.b()+1).toString()
            // Both values are converted with toString(), so the views accept any type these fields
            // have.
            randomNumberTextView.text = item?.randomNumber.toString()
            hotPurchaseTextView.text = item?.hotPurchase.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewType = ItemHolderE.VIEW_TYPE
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427498, parent, false)
        // Holds the id of the child view looked up last, for the error message
        var missingId = 2131231244
        val indexTextView: MaterialTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231244)
        if (indexTextView != null) {
            missingId = 2131231454
            val randomNumberTextView: MaterialTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231454)
            if (randomNumberTextView != null) {
                missingId = 2131231557
                val hotPurchaseTextView: MaterialTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231557)
                if (hotPurchaseTextView != null) {
                    // The cast requires the inflated root to be a LinearLayout.
                    val layout = view as LinearLayout
                    val binding = RandomHotNumberBinding(layout, indexTextView, randomNumberTextView, hotPurchaseTextView)
                    return ItemHolderE(binding)
                }
            }
        }
        // Reached when any of the three lookups fails; missingId then holds the id of the first
        // view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
