package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of place-bet-two: the balance left and the order made. */
@Parcelize
data class BetTwoCover(
    @SerializedName("balance") val balance: Num?,
    @SerializedName("data") val data: BetTwoData?,
) : Parcelable
