/*
 * Gson maps the version reply's "data" object into an AppVersionCover, and versionCode reads
 * through it, giving null when data or its code is absent.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
@Parcelize
data class JsonGetVersion(

    @SerializedName("data")
    var data: AppVersionCover?

    ) : RootResponse(), Parcelable {

    // The splash screens compare this with BuildConfig.VERSION_CODE.
    val versionCode: String? get() = data?.versionCode
}
