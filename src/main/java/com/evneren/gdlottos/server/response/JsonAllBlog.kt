/*
 * Wraps a JSON reply, adding to RootResponse a data key parsed as AllBlogCover.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonAllBlog(

    @SerializedName(value = "data") val data: AllBlogCover?,

    ) : RootResponse(), Parcelable
