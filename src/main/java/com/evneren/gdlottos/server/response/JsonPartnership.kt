package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of partnership-data: the partner sites. */
@Parcelize
data class JsonPartnership(

    @SerializedName("data")
    val data: ArrayList<Partnership>?

) : RootResponse(), Parcelable
