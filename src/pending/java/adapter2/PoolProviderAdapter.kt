/*
 * Shows pool providers as rows with an image and a formatted draw time whose text color depends on
 * the pool category. onCreateViewHolder inflates the row, finds the time text and image views and
 * wraps them in a PoolProviderBinding inside a PoolProviderViewHolder. onBindViewHolder reads
 * accountStore from that holder as a property, not through a call as the other adapters here do.
 */
package adapter2

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.base.PoolProviderModel
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.PoolProviderBinding
import app.util.DateFormatUtil
import viewholder.PoolProviderViewHolder

class PoolProviderAdapter : BaseListAdapter<PoolProviderModel>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val holder = holder as PoolProviderViewHolder
        val item = items[position]

        with(holder) {
            val colorStore = accountStore
            with(binding) {
                // A null item skips all updates, so a recycled holder keeps the image and time of
                // its previous item.
                item?.let {
                    poolImageView.setImageURI(it.poolImage)

                    drawTimeTextView.apply {
                        // poolDrawDate is passed to DateFormatUtil with the pattern "hh:mm a".
                        text = DateFormatUtil.formatDate(it.poolDrawDate, "hh:mm a")
                        // The category check uses Kotlin's null-safe ==, so a null poolCategory
                        // counts as not matching "abs3" and passes false to selectColor.
                        setTextColor(colorStore.selectColor(2131034171, "abs3" == item.poolCategory, 2131034205))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewType = PoolProviderViewHolder.VIEW_TYPE
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427469, parent, false)
        // Holds the id of the child view looked up last, for the error message
        var missingId = 2131231549
        val drawTimeTextView: MaterialTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231549)
        if (drawTimeTextView != null) {
            missingId = 2131231551
            val poolImageView: SimpleDraweeView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231551)
            if (poolImageView != null) {
                // The inflated root must be a LinearLayout or this cast throws.
                val layout = view as LinearLayout
                val binding = PoolProviderBinding(layout, poolImageView, drawTimeTextView)
                return PoolProviderViewHolder(binding)
            }
        }
        // Reached when either lookup returns null; missingId names the time view or, if that was
        // found, the image view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
