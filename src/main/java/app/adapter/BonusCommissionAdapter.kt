/*
 * Binds each BonusCommission to an item_bonus_commission row. Type, date and status are shown
 * exactly as the response holds them, with no formatting here, and only the amount goes through
 * TextFormatUtil.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import app.util.TextFormatUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.BonusCommission

/**
 * The rewards list: one row per commission with its type, date, status and amount. A tap emits
 * the row's position on clickSubject.
 */
class BonusCommissionAdapter : BaseListAdapter<BonusCommission>() {
    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_bonus_commission, parent, false)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.commissionTypeTextView).text = item.transactionType
        holder.itemView.findViewById<TextView>(R.id.commissionDateTextView).text = item.createdAt
        holder.itemView.findViewById<TextView>(R.id.commissionStatusTextView).text = item.status
        /**
         * A null amount sets the text to null, so a recycled row never keeps an earlier row's
         * figure.
         */
        holder.itemView.findViewById<TextView>(R.id.commissionAmountTextView).text = item.amount?.let { TextFormatUtil.formatDecimal(null, 15, it) }
    }
}
