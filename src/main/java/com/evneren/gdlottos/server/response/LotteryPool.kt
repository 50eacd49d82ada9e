package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A provider key of the bet-two keyboard: its code, its two images and whether it has a 3 pm draw. */
@Parcelize
data class LotteryPool(
    @SerializedName("code") val code: String?,
    @SerializedName("img_enable") val imgEnable: String?,
    @SerializedName("img_disable") val imgDisable: String?,
    @SerializedName("has_3pm") val has3pm: Boolean?,
) : Parcelable
