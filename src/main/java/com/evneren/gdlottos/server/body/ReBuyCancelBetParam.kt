package com.evneren.gdlottos.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The body of rebuy-bet and cancel-bet: the order to buy again or cancel. */
@Parcelize
data class ReBuyCancelBetParam(
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
) : Parcelable
