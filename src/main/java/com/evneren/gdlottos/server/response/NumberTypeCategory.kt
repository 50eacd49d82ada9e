package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The number lengths (digits) that one provider, matched by Provider.key, takes bets on. */
@Parcelize
data class NumberTypeCategory(
    @SerializedName("key") val key: String?,
    @SerializedName("number_type") val numberType: ArrayList<Num?>?,
) : Parcelable
