package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of affiliate-commission: the requested page of commissions. */
@Parcelize
data class BonusCommissionCover(
    @SerializedName("commission_records") val commissionRecords: CommissionRecords?,
) : Parcelable
