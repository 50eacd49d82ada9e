/*
 * Gson maps the home reply's "data" object into a HomeDataCover; a missing key leaves it null.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
@Parcelize
data class JsonHome(

    @SerializedName("data")
    val data: HomeDataCover?

) : RootResponse(), Parcelable
