package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A blog article: title, summary and content (HTML), banner picture and categories. */
@Parcelize
data class Article(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("banner") val banner: Image?,
    @SerializedName("category") val category: ArrayList<Category?>?,
) : Parcelable
