/*
 * Shows one wallet history entry in a bottom sheet. onCreate reads a HistoryDetailBottomModel from
 * the "OBJECT" argument and hands it to passingObject through f. onViewCreated reads it back
 * through k and fills the binding, choosing which rows to show from the entry's type string.
 * setAmountText, setStatusText and setAdminRemark all write through binding!!, so they may only
 * run while the view exists. An unknown type dismisses the sheet, while a model without data
 * leaves the layout unfilled.
 */
package wallet.history

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui4.BaseBottomSheetFragment
import app.ui.binding.HistoryDetailBinding
import app.util.DateFormatUtil
import app.util.createSubject
import app.util.f
import app.util.k
import app.util.setInvisibleOrGone
import app.util.setVisibleIf
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.wallet.model.HistoryDetailBottomModel
import java.util.Locale

class HistoryDetailFragment : BaseBottomSheetFragment<HistoryDetailBinding>() {

    /**
     * BehaviorSubject that carries the model from onCreate to onViewCreated. It is public, so code
     * outside the fragment can reach it too.
     */
    val passingObject: io.reactivex.rxjava3.subjects.BehaviorSubject<HistoryDetailBottomModel> = createSubject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryDetailBinding {
        return HistoryDetailBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments Bundle, obj is null and nothing reaches passingObject.
        val obj = arguments?.let {
            // API 33 and later use the typed overload. Earlier versions cast with as?, so a
            // parcelable of another class gives null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("OBJECT", HistoryDetailBottomModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("OBJECT") as? HistoryDetailBottomModel
            }
        }

        // Only a non-null model is handed on, so the view setup depends on whatever k later
        // yields.
        obj?.let { passingObject.f(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            passingObject.k()?.let {
                // A null data returns from the let before the when, which also skips the dismiss
                // in the else branch, so the sheet stays open but unfilled.
                val data = it.data ?: return@let
                // Prefers timestamp and falls back to createdAtTimestamp, both formatted as
                // "yyyy-MM-dd HH:mm:ss". The user-transfer and wallet branches later overwrite
                // this with the raw createdAt string.
                dateText.setText(data.timestamp?.let { it2 -> DateFormatUtil.formatDate(it2, "yyyy-MM-dd HH:mm:ss") } ?: DateFormatUtil.formatDate(data.createdAtTimestamp, "yyyy-MM-dd HH:mm:ss"))

                // The header is hidden here for every type and shown again only by the rebate
                // branch. The container is cleared on each fill.
                headerView.visibility = View.GONE
                container.removeAllViews()
                // Each branch shows its own rows and calls setInvisibleOrGone(false) on the rows
                // it does not use. A new row added to the layout needs handling in every branch.
                when (it.type) {
                    "deposit" -> {
                        idText.setText(data.idLabel)

                        idRow.visibility = View.VISIBLE
                        dateRow.setInvisibleOrGone(false)

                        // The amount comes from data.amount, with null treated as 0.0. The hit and
                        // user-transfer branches read hitAmountDouble and amountDouble instead.
                        setAmountText(data.statusType?.toInt(), data.amount?.toDouble() ?: 0.0)
                        setStatusText(data.status)
                        promotionText.setText(data.promotionName ?: "-")

                        promotionRow.visibility = View.VISIBLE
                        promotionText.visibility = View.VISIBLE

                        bankRow.setInvisibleOrGone(false)
                        // Only the deposit and withdraw branches can reveal the remark, because
                        // only they call setAdminRemark.
                        setAdminRemark(data.status, data.adminRemark)
                        hitPoolRow.setInvisibleOrGone(false)
                        typeRow.setInvisibleOrGone(false)
                        turnoverRow.setInvisibleOrGone(false)

                    }
                    "withdraw" -> {
                        idText.setText(data.idLabel)

                        idRow.visibility = View.VISIBLE
                        dateRow.setInvisibleOrGone(false)

                        setAmountText(data.statusType?.toInt(), data.amount?.toDouble() ?: 0.0)
                        setStatusText(data.status)

                        promotionRow.setInvisibleOrGone(false)
                        promotionText.setInvisibleOrGone(false)

                        bankRow.visibility = View.VISIBLE
                        // Bank name, holder name and account number are written as three lines of
                        // a single text.
                        bankInfoText.setText(data.bankName + "\n" + data.bankHolderName + "\n" + data.bankAccNo)
                        setAdminRemark(data.status, data.adminRemark)
                        hitNumberRow.setInvisibleOrGone(false)
                        hitNumberText.setInvisibleOrGone(false)
                        hitPoolRow.setInvisibleOrGone(false)
                        typeRow.setInvisibleOrGone(false)
                        turnoverRow.setInvisibleOrGone(false)

                    }
                    "hit" -> {
                        idText.setText(data.orderId)

                        idRow.visibility = View.VISIBLE
                        dateRow.setInvisibleOrGone(false)

                        setAmountText(data.statusType?.toInt(), data.hitAmountDouble?.toDouble() ?: 0.0)
                        // Hit entries never call setStatusText, so the status row is hidden for
                        // them.
                        statusLayout.setInvisibleOrGone(false)

                        promotionRow.setInvisibleOrGone(false)
                        promotionText.setInvisibleOrGone(false)

                        bankRow.setInvisibleOrGone(false)
                        remarkLayout.setInvisibleOrGone(false)
                        hitNumberText.setText(data.hitNumber ?: "-")

                        hitNumberRow.visibility = View.VISIBLE
                        hitNumberText.visibility = View.VISIBLE
                        hitPoolImage.setImageURI(data.hitPoolImg)

                        hitPoolRow.visibility = View.VISIBLE
                        typeRow.setInvisibleOrGone(false)
                        turnoverRow.setInvisibleOrGone(false)
                    }
                    "user-transfer" -> {

                        // The transfer view shows the target number and type instead of an id.
                        targetNumberText.setText(data.targetNumber)

                        dateRow.visibility = View.VISIBLE
                        dateText.setText(data.createdAt)
                        idRow.setInvisibleOrGone(false)

                        setAmountText(data.statusType?.toInt(), data.amountDouble?.toDouble() ?: 0.0)
                        bankRow.setInvisibleOrGone(false)
                        remarkLayout.setInvisibleOrGone(false)
                        statusLayout.setInvisibleOrGone(false)
                        promotionRow.setInvisibleOrGone(false)
                        promotionText.setInvisibleOrGone(false)
                        hitNumberRow.setInvisibleOrGone(false)
                        hitNumberText.setInvisibleOrGone(false)
                        hitPoolRow.setInvisibleOrGone(false)

                        typeText.setText(data.type)
                        typeRow.visibility = View.VISIBLE
                        turnoverRow.setInvisibleOrGone(false)
                    }
                    "rebate" -> {
                        // If turnoverAmount is null, the text is set to null rather than
                        // formatted.
                        turnoverText.setText(data.turnoverAmount?.let { it1 -> app.util.TextFormatUtil.formatDecimal(it1) })
                        turnoverRow.visibility = View.VISIBLE

                        dateRow.setInvisibleOrGone(false)
                        idRow.setInvisibleOrGone(false)

                        setAmountText(data.statusType?.toInt(), data.amount?.toDouble() ?: 0.0)
                        bankRow.setInvisibleOrGone(false)
                        remarkLayout.setInvisibleOrGone(false)
                        promotionRow.setInvisibleOrGone(false)
                        promotionText.setInvisibleOrGone(false)
                        hitNumberRow.setInvisibleOrGone(false)
                        hitNumberText.setInvisibleOrGone(false)
                        hitPoolRow.setInvisibleOrGone(false)

                        typeRow.setInvisibleOrGone(false)

                        productText.setText(data.product)
                        // Rebate is the only type that shows the header, which holds the product
                        // name.
                        headerView.visibility = View.VISIBLE
                        setStatusText(data.status)
                    }
                    "wallet" -> {
                        idRow.setInvisibleOrGone(false)
                        dateRow.setInvisibleOrGone(false)
                        turnoverRow.setInvisibleOrGone(false)

                        dateText.setText(data.createdAt)
                        statusLayout.setInvisibleOrGone(false)
                        hitPoolRow.setInvisibleOrGone(false)
                        typeRow.setInvisibleOrGone(false)

                        setAmountText(data.statusType?.toInt(), data.amount?.toDouble() ?: 0.0)
                        extraRow.setInvisibleOrGone(false)

                        // Wallet entries are the only type that shows the transaction row.
                        transactionRow.visibility = View.VISIBLE
                        transactionTypeText.setText(data.transactionType)

                        bankRow.setInvisibleOrGone(false)
                        remarkLayout.setInvisibleOrGone(false)
                        hitNumberRow.setInvisibleOrGone(false)
                        hitNumberText.setInvisibleOrGone(false)
                    }
                    else -> {
                        // Any type not listed above, including null, closes the sheet.
                        dismiss()
                    }
                }

            }
        }
    }

    /**
     * The remark text is always written, but the layout is shown only when setVisibleIf's
     * condition holds. The equals call is case-sensitive, so a status of "Rejected" keeps it
     * hidden. A null status is never equal to "rejected".
     */
    fun setAdminRemark(status: String?, remark: String?) {
        binding!!.apply {
            remarkText.setText(remark)
            // Remark is only shown for rejected entries that carry one
            remarkLayout.setVisibleIf(status.equals("rejected", false) && !remark.isNullOrEmpty(), false)
        }
    }

    /**
     * type must not be null because of the !!. Type 0 prefixes "-", type 1 prefixes "+", and any
     * other value adds no sign. For example, type 1 with amount 12.5 gives "+" followed by
     * formatDecimal(12.5). A null amount is formatted as 0.0.
     */
    fun setAmountText(type: Int?, amount: Double?) {
        binding!!.apply {
            val signedAmount: String = when (type!!) {
                0 -> "-"
                1 -> "+"
                else -> ""
            } + app.util.TextFormatUtil.formatDecimal(amount ?: 0.0)
            amountText.text = signedAmount

        }
    }

    /**
     * Makes the status row visible for every caller and shows the status uppercased with
     * Locale.ENGLISH, so casing does not change with the device locale.
     */
    fun setStatusText(status: String?) {
        binding!!.apply {
            statusLayout.visibility = View.VISIBLE
            statusText.text = status?.uppercase(Locale.ENGLISH)
            statusText.visibility = View.VISIBLE
            // The colour checks use the original, not the uppercased, status and are
            // case-sensitive. Win, active and approved use success_status. Loss, removed and
            // rejected use orange700. Anything else, including null or "Approved", uses
            // error_status.
            when {
                status.equals("win", false) || status.equals("active", false) || status.equals("approved", false) -> {
                    statusText.setTextColor(ContextCompat.getColor(adsService.context, R.color.success_status))
                }
                status.equals("loss", false) || status.equals("removed", false) || status.equals("rejected", false) -> {
                    statusText.setTextColor(ContextCompat.getColor(adsService.context, R.color.orange700))
                }
                else -> statusText.setTextColor(ContextCompat.getColor(adsService.context, R.color.error_status))
            }
        }
    }

}
