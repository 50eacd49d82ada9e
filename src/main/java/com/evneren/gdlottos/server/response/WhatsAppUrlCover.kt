/*
 * Carries a single url string from a JSON response, and can be passed between Android components
 * as a Parcelable.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
@Parcelize
data class WhatsAppUrlCover(
        @SerializedName("url") val url: String?
) : Parcelable
