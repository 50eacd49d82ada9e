package com.evneren.gdlottos.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The body of referral-custom-name: the referred user and the name to show for them. */
@Parcelize
data class ReferralCustomNameParam(
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("custom_name")
    var customName: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
) : Parcelable
