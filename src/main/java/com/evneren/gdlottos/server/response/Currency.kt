package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One country the app serves, from the master data: its currency code, mobile prefix and flag. */
@Parcelize
data class Currency(
    @SerializedName("id") val id: Num?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("mobile_code") val mobileCode: String?,
    @SerializedName("flag") val flag: String?,
) : Parcelable
