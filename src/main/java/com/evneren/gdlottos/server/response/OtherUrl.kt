package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A named page address of the drawer data, such as dream_library_url, that the session keeps as OTHER_URL. */
@Parcelize
data class OtherUrl(
    @SerializedName("key") val key: String?,
    @SerializedName("url") val url: String?,
) : Parcelable
