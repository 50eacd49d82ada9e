package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.UserList

/**
 * The referral member list: one row per member with the username and the custom name given to
 * them. A tap emits the row's position on clickSubject.
 */
class UserListAdapter : BaseListAdapter<UserList>() {
    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_referral_user, parent, false)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val user = items[position]
        holder.itemView.findViewById<TextView>(R.id.referralUsernameTextView).text = user.username
        holder.itemView.findViewById<TextView>(R.id.referralCustomNameTextView).text = user.customName.orEmpty()
    }
}
