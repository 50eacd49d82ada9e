package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A blog category: the key sent as all-blog's category, and its label. */
@Parcelize
data class Category(
    @SerializedName("key") val key: String?,
    @SerializedName("label") val label: String?,
) : Parcelable
