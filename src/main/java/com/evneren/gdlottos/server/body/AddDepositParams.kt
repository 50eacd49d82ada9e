package com.evneren.gdlottos.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// The deposit form calls the amount cardNumber and the receipt (Base64 of the picked picture)
// accountNumber; amount reads the same value as cardNumber.
/** The body of add-deposit and add-payment-gateway-deposit: the amount, and the bank and receipt or the gateway. */
@Parcelize
data class AddDepositParams(
    @SerializedName("bank_id")
    var bankId: String? = null,
    @SerializedName("amount")
    var cardNumber: String? = null,
    @SerializedName("receipt")
    var accountNumber: String? = null,
    @SerializedName("payment_gateway_code")
    var paymentGatewayCode: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
) : Parcelable {

    val amount: String? get() = cardNumber
}
