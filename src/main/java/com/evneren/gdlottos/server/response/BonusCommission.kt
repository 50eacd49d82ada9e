package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One affiliate commission earned from a referred user's play: amount, date, status and kind. */
@Parcelize
data class BonusCommission(
    @SerializedName("amount") val amount: Num?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("transaction_type") val transactionType: String?,
) : Parcelable
