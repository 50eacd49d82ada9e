package com.evneren.gdlottos.common.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data part of a push message as FcmService reads it: its type (e.g. "deposit_approved"), title and body. */
@Parcelize
data class FCMMessage(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
) : Parcelable
