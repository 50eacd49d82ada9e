/*
 * Maps a blog listing response to article and category lists plus a main-article string.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both the lists and their elements are nullable, so a null entry in a JSON array survives parsing
 * and callers must skip it.
 */
@Parcelize
data class AllBlogCover(
    @SerializedName("articles") val articles: ArrayList<Article?>?,
    @SerializedName("categories") val categories: ArrayList<Category?>?,
    @SerializedName("main_article") val mainArticle: String?
) : Parcelable
