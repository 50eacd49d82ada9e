package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The deposit limits of each way to pay: bank transfer and payment gateway. */
@Parcelize
data class FilterMinMax(
    @SerializedName("bank_min_max") val bankMinMax: MinMaxAmount?,
    @SerializedName("payment_gateway_min_max") val paymentGatewayMinMax: MinMaxAmount?,
) : Parcelable
