package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One page link of a paged list: its address, its label and whether it is the current page. */
@Parcelize
data class Link(
    @SerializedName("url") val url: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("active") val active: Boolean?,
) : Parcelable
