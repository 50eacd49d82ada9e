package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A home announcement of type "content" (HTML), "image" or "video" (a YouTube id). */
@Parcelize
data class Announcements(
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("image") val image: Image?,
    @SerializedName("video") val video: String?,
) : Parcelable
