package com.evneren.gdlottos.server.response

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * No field has a default, so all ten must be passed explicitly. A null flag is not the same as
 * false, and a null list is not an empty one; check both before use.
 */
@Parcelize
data class ExtraOption(
    @b_2("allow_input_bank") val allowInputBank: Boolean?,
    @b_2("bank_acc_no") val bankAccNo: String?,
    @b_2("bank_holder_name") val bankHolderName: String?,
    @b_2("bank_name") val bankName: String?,
    @b_2("bank_support") val bankSupport: ArrayList<String>?,
    @b_2("crypto_type") val cryptoType: String?,
    @b_2("deposit_to") val depositTo: String?,
    @b_2("gateway_service") val gatewayService: String?,
    @b_2("payment_gateway_transaction_type") val paymentGatewayTransactionType: ArrayList<String>?,
    @b_2("show_notice") val showNotice: Boolean?,
) : Parcelable
