package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** An online payment gateway the user can deposit through, with its amount limits and notes. */
@Parcelize
data class PaymentGateway(
    @SerializedName("name") val name: String?,
    @SerializedName("gateway_code") val gatewayCode: String?,
    @SerializedName("icon_image") val iconImage: String?,
    @SerializedName("min_amount") val minAmount: Int?,
    @SerializedName("max_amount") val maxAmount: Int?,
    @SerializedName("extra_info") val extraInfo: String?,
) : Parcelable
