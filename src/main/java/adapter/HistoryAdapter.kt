/*
 * Renders history records whose shown fields depend on the historyType string given at
 * construction, with an optional footer row. getItemViewType returns spanCount for the last
 * position while isSelectionMode is on and 0 otherwise. onCreateViewHolder builds a
 * HeaderBindingHolder for type 0 and a LoadMoreFooterHolder for any other type, and
 * onBindViewHolder fills only type-0 rows. Each filled row gets a title and status chosen by
 * historyType, a status colour from the status word, a formatted date, and an amount with an
 * optional sign and its own colour.
 */
package adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui4.BaseListAdapter
import app.ui.binding.HeaderViewBinding
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.HistoryData
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.util.formatDecimal
import app.util.formatDate
import app.viewholder.HeaderBindingHolder
import java.util.Locale

/**
 * historyType is matched against the literals "hit", "user-transfer", "rebate", "wallet" and
 * "order"; any other value uses the default branches below.
 */
class HistoryAdapter(@JvmField val historyType: String) : BaseListAdapter<HistoryData>() {
    override fun getItemViewType(position: Int): Int {
        // Example: with 10 items and isSelectionMode true, position 9 gets spanCount and positions
        // 0 to 8 get 0.
        return if (position == items.size - 1 && isSelectionMode) spanCount else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Branches on the position's view type, which must agree with the type onCreateViewHolder
        // used to build this holder.
        when (getItemViewType(position)) {
            0 -> {
                val holder = holder as HeaderBindingHolder
                val item = items[position]
                val context = holder.accountStore().context
                holder.binding.apply {
                    // Each branch picks which item fields become the title and status; missing
                    // titles fall back to "-".
                    when (historyType) {
                        "hit" -> {
                            titleText.text = item?.orderId ?: "-"
                            statusText.text = item?.hitNumber
                        }

                        "user-transfer" -> {
                            titleText.text = item?.targetNumber ?: "-"
                            statusText.text = item?.type
                        }

                        "rebate" -> {

                            titleText.text = item?.product ?: "-"
                            statusText.text = "${item?.turnoverAmount?.formatDecimal()}"
                        }

                        "wallet" -> {
                            titleText.text = item?.transactionType ?: "-"
                            dateText.text = item?.createdAt ?: "-"
                        }

                        "order" -> {
                            // Example: idLabel "A12" with productType "4D" gives "A12 (4D)"; a
                            // null idLabel with the same productType gives "- (4D)".
                            val idLabel = item?.idLabel ?: "-"
                            var finalIdLabel = idLabel
                            if (item?.productType != null) {
                                finalIdLabel += " (${item.productType})"
                            }
                            titleText.text = finalIdLabel
                            // Only a status equal to "win" ignoring case is shown, as "WIN"; any
                            // other or null status shows empty text.
                            statusText.text =
                                if (item?.status?.lowercase(Locale.ROOT) == "win") item.status?.uppercase(
                                    Locale.ENGLISH
                                ) else ""
                        }

                        else -> {
                            titleText.text = item?.idLabel ?: "-"
                            statusText.text = item?.status?.uppercase(Locale.ENGLISH)

                        }
                    }
                    // Status colour: win, active or approved give green_apple; loss, rejected or
                    // removed give red; pending, any other word or null give text_color. The
                    // "order" branch yields the same mapping through its own nested checks.
                    val selectedTextColor = when {
                        historyType == "order" -> {
                            when {
                                item?.status?.lowercase(Locale.ENGLISH) == "win" -> {
                                    ContextCompat.getColor(context, R.color.green_apple)
                                }

                                item?.status?.lowercase(Locale.ENGLISH) == "active"
                                        || item?.status?.lowercase(Locale.ENGLISH) == "approved"
                                        || item?.status?.lowercase(Locale.ENGLISH) == "win"
                                    -> {
                                    ContextCompat.getColor(context, R.color.green_apple)
                                }

                                item?.status?.lowercase(Locale.ENGLISH) == "loss"
                                        || item?.status?.lowercase(Locale.ENGLISH) == "rejected"
                                        || item?.status?.lowercase(Locale.ENGLISH) == "removed"
                                    -> {
                                    ContextCompat.getColor(context, R.color.red)
                                }

                                item?.status?.lowercase(Locale.ENGLISH) == "pending" -> {
                                    ContextCompat.getColor(context, R.color.text_color)
                                }

                                else -> {
                                    ContextCompat.getColor(context, R.color.text_color)
                                }
                            }

                        }

                        item?.status?.lowercase(Locale.ENGLISH) == "active"
                                || item?.status?.lowercase(Locale.ENGLISH) == "approved"
                                || item?.status?.lowercase(Locale.ENGLISH) == "win"
                            -> {
                            ContextCompat.getColor(context, R.color.green_apple)
                        }

                        item?.status?.lowercase(Locale.ENGLISH) == "loss"
                                || item?.status?.lowercase(Locale.ENGLISH) == "rejected"
                                || item?.status?.lowercase(Locale.ENGLISH) == "removed"
                            -> {
                            ContextCompat.getColor(context, R.color.red)
                        }

                        item?.status?.lowercase(Locale.ENGLISH) == "pending" -> {
                            ContextCompat.getColor(context, R.color.text_color)
                        }

                        else -> {
                            ContextCompat.getColor(context, R.color.text_color)
                        }
                    }
                    statusText.setTextColor(selectedTextColor)
                    // Wallet rows show createdAt as stored; other types format timestamp first,
                    // then createdAtTimestamp, and show "-" when both are null.
                    dateText.text = when (historyType) {
                        "wallet" -> item?.createdAt ?: "-"
                        else -> item?.timestamp?.let { formatDate(it, "yyyy-MM-dd HH:mm:ss") }
                            ?: item?.createdAtTimestamp.let { createdAtTimestamp ->
                                if (createdAtTimestamp != null) {
                                    formatDate(createdAtTimestamp, "yyyy-MM-dd HH:mm:ss")
                                } else {
                                    "-"
                                }
                            }
                    }

                    // The amount comes from hitAmountDouble for "hit", apiBetAmount for "order"
                    // and amount for every other type, each passed through formatDecimal.
                    val amountString =
                        if (historyType == "hit") {
                            "${item?.hitAmountDouble?.formatDecimal()}"
                        } else if (historyType == "order") {
                            "${item?.apiBetAmount?.formatDecimal()}"
                        } else {
                            "${item?.amount?.formatDecimal()}"
                        }

                    // Sign prefix: none for "order"; otherwise statusType 0 gives "-", a positive
                    // value gives "+", and a null or negative value gives nothing. Example:
                    // statusType 1 with amount 50 shows "+" before the formatted 50.
                    val status = if (historyType == "order") {
                        ""
                    } else if ((item?.statusType?.toInt() ?: -1) > -1) {
                        if (item?.statusType?.toInt() == 0) "-" else "+"
                    } else {
                        ""
                    }
                    amountText.text = "$status$amountString"

                    // Only wallet rows colour the amount by direction: statusType 0 gives
                    // scarlet_red and 1 gives green_apple; a null or negative statusType and every
                    // other case use text_color.
                    val selectedAmountColor = when {
                        (item?.statusType?.toInt() ?: -1) < 0 -> {
                            ContextCompat.getColor(context, R.color.text_color)
                        }

                        item?.statusType?.toInt() == 0 && historyType == "wallet" -> {
                            ContextCompat.getColor(context, R.color.scarlet_red)
                        }

                        item?.statusType?.toInt() == 1 && historyType == "wallet" -> {
                            ContextCompat.getColor(context, R.color.green_apple)
                        }

                        else -> {
                            ContextCompat.getColor(context, R.color.text_color)
                        }
                    }

                    amountText.setTextColor(selectedAmountColor)
                }

            }

            else -> {
                // The footer row needs no data, so this only checks the holder's type.
                holder as LoadMoreFooterHolder
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 0 rows inflate item_history; every other type becomes a footer built by
        // LoadMoreFooterHolder.create.
        if (viewType == 0) {
            // Inflates the row layout and looks up each required child view
            val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
            // missingId tracks the ID being looked up so the exception below names the first
            // absent view.
            var missingId = R.id.dateTextView
            val dateText = ViewBindings.findChildViewById(view, missingId) as MaterialTextView?
            if (dateText != null) {
                missingId = R.id.debitCreditAmountTextView
                val amountText = ViewBindings.findChildViewById(view, missingId) as MaterialTextView?
                if (amountText != null) {
                    missingId = R.id.titleTextView
                    val titleText = ViewBindings.findChildViewById(view, missingId) as MaterialTextView?
                    if (titleText != null) {
                        missingId = R.id.transactionStatusTextView
                        val statusText = ViewBindings.findChildViewById(view, missingId) as MaterialTextView?
                        if (statusText != null) {
                            // item_history must have a LinearLayout root, since the root is cast
                            // to it here.
                            return HeaderBindingHolder(
                                HeaderViewBinding(view as LinearLayout, dateText, amountText, titleText, statusText)
                            )
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the message gives the full resource name
            // of that ID.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        return LoadMoreFooterHolder.create(parent)
    }
}
