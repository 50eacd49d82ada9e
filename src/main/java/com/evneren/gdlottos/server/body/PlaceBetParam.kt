package com.evneren.gdlottos.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The body of place-bet: the draw date and format, the total, the pools' game codes and the rounds, the last two as JSON text. */
@Parcelize
data class PlaceBetParam(
    @SerializedName("bet_data")
    var betData: String? = null,
    @SerializedName("bet_date_d")
    var betDateD: String? = null,
    @SerializedName("bet_date_format")
    var betDateFormat: String? = null,
    @SerializedName("bet_total_amount")
    var betTotalAmount: Double? = null,
    @SerializedName("pool_side")
    var poolSide: String? = null,
    @SerializedName("provider_id")
    var providerId: Int? = null,
) : Parcelable
