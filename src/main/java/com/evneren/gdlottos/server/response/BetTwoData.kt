package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The order that place-bet-two made from a ticket, shown on the order detail screen. */
@Parcelize
data class BetTwoData(
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("custom_round_data") val customRoundData: String?,
    @SerializedName("total_amount") val totalAmount: Num?,
    @SerializedName("created_at") val createdAt: String?,
) : Parcelable
