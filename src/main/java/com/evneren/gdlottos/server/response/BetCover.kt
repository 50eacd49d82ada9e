package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The order that place-bet made, shown on the order detail screen. */
@Parcelize
data class BetCover(
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("total_amount") val totalAmount: Num?,
    @SerializedName("created_at") val createdAt: String?,
) : Parcelable
