package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// Which fields are set depends on the entry's type. statusType 0 is money out, 1 money in.
// timestamp and createdAtTimestamp are epoch seconds.
/** One history entry (order, deposit, withdrawal, hit, transfer, rebate or wallet move) as the lists and the detail sheet show it. */
@Parcelize
data class HistoryData(
    @SerializedName("type") val type: String?,
    @SerializedName("id_label") val idLabel: String?,
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("status_type") val statusType: Num?,
    @SerializedName("amount") val amount: Num?,
    @SerializedName("amount_double") val amountDouble: Num?,
    @SerializedName("api_bet_amount") val apiBetAmount: Num?,
    @SerializedName("hit_amount_double") val hitAmountDouble: Num?,
    @SerializedName("turnover_amount") val turnoverAmount: Num?,
    @SerializedName("timestamp") val timestamp: Num?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("created_at_timestamp") val createdAtTimestamp: Num?,
    @SerializedName("promotion_name") val promotionName: String?,
    @SerializedName("admin_remark") val adminRemark: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("bank_acc_no") val bankAccNo: String?,
    @SerializedName("hit_number") val hitNumber: String?,
    @SerializedName("hit_pool_img") val hitPoolImg: String?,
    @SerializedName("target_number") val targetNumber: String?,
    @SerializedName("product") val product: String?,
    @SerializedName("product_type") val productType: String?,
    @SerializedName("transaction_type") val transactionType: String?,
) : Parcelable
