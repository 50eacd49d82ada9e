package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of referral-user-list. */
@Parcelize
data class JsonMyReferralUser(

    @SerializedName("data")
    val data: MyReferralUserCover?

) : RootResponse(), Parcelable
