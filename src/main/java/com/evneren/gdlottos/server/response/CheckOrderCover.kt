package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of check-order: what the ticket or amount would cost, before it is bought. */
@Parcelize
data class CheckOrderCover(
    @SerializedName("double_amount") val doubleAmount: Num?,
) : Parcelable
