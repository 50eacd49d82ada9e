/*
 * Carries banner strings, announcement entries and a credit transfer flag read from JSON.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the Parcel code, which needs Announcements to be parcelable too.
 */
@Parcelize
data class HomeDataCover(

    @SerializedName(value = "banners") val banners: ArrayList<String>?,
    @SerializedName(value = "announcements") val announcements: ArrayList<Announcements>?,
    @SerializedName(value = "credit_transfer_toggle") val creditTransferToggle: Boolean?,


    ) : Parcelable
