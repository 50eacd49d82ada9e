package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of rebuy-bet: the rounds of an earlier order, put back on the bet screen. */
@Parcelize
data class ReBetCover(
    @SerializedName("round_data") val roundData: ArrayList<RoundData?>?,
) : Parcelable
