package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of referral. */
@Parcelize
data class JsonReferral(

    @SerializedName("data")
    val data: ReferralCover?

) : RootResponse(), Parcelable
