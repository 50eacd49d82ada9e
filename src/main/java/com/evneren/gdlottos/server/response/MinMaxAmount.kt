package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The lowest and highest amount one deposit may have. */
@Parcelize
data class MinMaxAmount(
    @SerializedName("min") val min: Int?,
    @SerializedName("max") val max: Int?,
) : Parcelable
