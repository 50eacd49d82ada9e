package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of rebuy-bet. */
@Parcelize
data class JsonReBet(

    @SerializedName("data")
    val data: ReBetCover?

) : RootResponse(), Parcelable
