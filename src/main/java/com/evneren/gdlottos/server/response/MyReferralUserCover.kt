package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of referral-user-list: the requested page of referred users. */
@Parcelize
data class MyReferralUserCover(
    @SerializedName("referral_user_list") val referralUserList: ReferralUserRecords?,
) : Parcelable
