package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of place-bet-two. */
@Parcelize
data class JsonBetTwo(

    @SerializedName("data")
    val data: BetTwoCover?

) : RootResponse(), Parcelable
