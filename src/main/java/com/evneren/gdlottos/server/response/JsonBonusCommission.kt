package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of affiliate-commission. */
@Parcelize
data class JsonBonusCommission(

    @SerializedName("data")
    val data: BonusCommissionCover?

) : RootResponse(), Parcelable
