package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of retrieve-lottery-pool-list: the bet-two providers and whether any has a 3 pm draw. */
@Parcelize
data class Bet2LotteryPoolCover(
    @SerializedName("has_3pm_pool") val has3pmPool: Boolean?,
    @SerializedName("lottery_pool_list") val lotteryPoolList: ArrayList<LotteryPool>?,
) : Parcelable
