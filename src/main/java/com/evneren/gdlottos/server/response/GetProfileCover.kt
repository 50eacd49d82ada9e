package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of my-profile: the user, the social account it signed up with, and its banks. */
@Parcelize
data class GetProfileCover(
    @SerializedName("user") val user: User?,
    @SerializedName("social") val social: String?,
    @SerializedName("user_banks") val userBanks: ArrayList<UserBank>?,
) : Parcelable
