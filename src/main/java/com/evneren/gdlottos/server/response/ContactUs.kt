package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One contact or live-chat channel of the CMS data: its key, label, icon and link. */
@Parcelize
data class ContactUs(
    @SerializedName("key") val key: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("img") val img: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("is_active") val isActive: Boolean?,
) : Parcelable
