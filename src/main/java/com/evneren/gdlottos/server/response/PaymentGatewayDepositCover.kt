package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of add-payment-gateway-deposit: the gateway page that finishes the payment. */
@Parcelize
data class PaymentGatewayDepositCover(
    @SerializedName("payment_gateway_redirect_link") val paymentGatewayRedirectLink: String?,
) : Parcelable
