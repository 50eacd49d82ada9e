/*
 * Wraps a JSON reply whose data key parses into Bet2LotteryPoolCover, kept parcelable via
 * Parcelize.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonBet2LotteryPool (

    @SerializedName(value = "data") val data: Bet2LotteryPoolCover?,

    ) : RootResponse(), Parcelable
