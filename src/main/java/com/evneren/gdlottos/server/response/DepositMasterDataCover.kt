package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// A missing allowPaymentGateway counts as allowed; only false turns a way off.
/** The data of deposit-master-data: the banks and gateways to deposit with, their limits and switches. */
@Parcelize
data class DepositMasterDataCover(
    @SerializedName("banks") val banks: ArrayList<Bank>?,
    @SerializedName("payment_gateway_list") val paymentGatewayList: ArrayList<PaymentGateway>?,
    @SerializedName("filter_min_max") val filterMinMax: FilterMinMax?,
    @SerializedName("allow_bank_transfer") val allowBankTransfer: Boolean?,
    @SerializedName("allow_payment_gateway") val allowPaymentGateway: Boolean?,
) : Parcelable
