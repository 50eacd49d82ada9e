/*
 * Gson maps the reply's JSON "data" object into a HistoryCover; a missing key leaves it null.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
@Parcelize
data class JsonHistory(

    @SerializedName("data")
    val data: HistoryCover?

) : RootResponse(), Parcelable
