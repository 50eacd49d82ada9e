/*
 * Gson maps the reply's JSON "data" object into a GetProfileCover; a missing key leaves it null.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
@Parcelize
data class JsonGetProfile(

    @SerializedName("data")
    val data: GetProfileCover?

) : RootResponse(), Parcelable
