/*
 * Wraps a JSON reply whose data key holds a PaymentGatewayDepositCover, which stays null when the
 * key is absent.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonAddPaymentGatewayDeposit(

    @SerializedName(value = "data") val data: PaymentGatewayDepositCover?,

    ) : RootResponse(), Parcelable
