package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of referral: the user's invitation link. */
@Parcelize
data class ReferralCover(
    @SerializedName("referrer_link") val referrerLink: String?,
) : Parcelable
