package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of get-promotion: the promotions to show. */
@Parcelize
data class JsonPromotion(

    @SerializedName("data")
    val data: PromoContents?

) : RootResponse(), Parcelable
