/*
 * Binds each CustomAppNameAndIcon to an inflated item_app_icon row. The name and icon come from
 * resource ids, and a check mark shows only on the row whose position equals selectedPosition,
 * which the base adapter holds.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CustomAppNameAndIcon

/**
 * The four launcher names and icons of the custom app icon screen; the row at selectedPosition
 * (the stored choice) is marked.
 */
class AppIconAdapter : BaseListAdapter<CustomAppNameAndIcon>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_app_icon, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        val view = holder.itemView
        /**
         * A null text or drawable id sets nothing, so the view keeps whatever it was inflated with
         * or whatever a recycled row last showed.
         */
        item.appNameTextId?.let { view.findViewById<TextView>(R.id.appIconNameTextView).setText(it) }
        item.drawableId?.let { view.findViewById<ImageView>(R.id.appIconImageView).setImageResource(it) }
        /**
         * INVISIBLE rather than GONE keeps the mark's space, so marked and unmarked rows lay out
         * alike. The mark only moves when rows are bound again after selectedPosition changes.
         */
        view.findViewById<View>(R.id.appIconSelectedImageView).visibility =
            if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
    }
}
