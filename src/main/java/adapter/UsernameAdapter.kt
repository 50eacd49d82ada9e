/*
 * Inflates one item_downline_user row per entry and writes the username string at that position
 * into its text view.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.R

/**
 * The downline list of MyDownlineActivity: one row per username.
 */
class UsernameAdapter : BaseListAdapter<String>() {
    /**
     * The holder inflates its own row from the parent, so onCreateViewHolder only passes the
     * parent along. attachToRoot is false because RecyclerView attaches the view itself.
     */
    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_downline_user, parent, false)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.findViewById<TextView>(R.id.downlineUsernameTextView).text = items[position]
    }
}
