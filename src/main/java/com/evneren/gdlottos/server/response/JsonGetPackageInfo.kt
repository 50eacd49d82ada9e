/*
 * Gson maps the reply's JSON "data" object into a GetPackageInfoCover, which stays null when the
 * key is missing.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
@Parcelize
data class JsonGetPackageInfo(

    @SerializedName("data")
    val data: GetPackageInfoCover?

) : RootResponse(), Parcelable
