/*
 * Holds one image's alt text and its desktop, mobile and image_url strings from JSON.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Nullable fields let a missing key parse as null.
 */
@Parcelize
data class Image(
    @SerializedName("alt") val alt: String?,
    @SerializedName("desktop") val desktop: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("mobile") val mobile: String?,
) : Parcelable
