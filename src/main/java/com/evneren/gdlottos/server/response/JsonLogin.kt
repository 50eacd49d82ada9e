/*
 * Gson maps the login reply's "data" object into a UserCover; a missing key leaves it null.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
@Parcelize
data class JsonLogin(

    @SerializedName("data")
    val data: UserCover?

) : RootResponse(), Parcelable
