package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The amounts of one round: big, small and the A1 to A6 and ABC bets, each as typed text. */
@Parcelize
data class BetType(
    @SerializedName("big") val big: String?,
    @SerializedName("small") val small: String?,
    @SerializedName("a") val a: AData?,
) : Parcelable
