package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of check-order. */
@Parcelize
data class JsonCheckOrder(

    @SerializedName("data")
    val data: CheckOrderCover?

) : RootResponse(), Parcelable
