/*
 * Carries optional payment settings that Gson reads from snake_case JSON keys, covering bank
 * account details, crypto and gateway choices, and display flags; being Parcelable, it can be
 * passed in Android bundles.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
/**
 * The two list fields are declared as java.util.ArrayList, which Parcelize can write directly, and
 * any field absent from the JSON stays null.
 */
@Parcelize
data class ExtraOption(
    @SerializedName("allow_input_bank") val allowInputBank: Boolean?,
    @SerializedName("bank_acc_no") val bankAccNo: String?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("bank_support") val bankSupport: ArrayList<String>?,
    @SerializedName("crypto_type") val cryptoType: String?,
    @SerializedName("deposit_to") val depositTo: String?,
    @SerializedName("gateway_service") val gatewayService: String?,
    @SerializedName("payment_gateway_transaction_type") val paymentGatewayTransactionType: ArrayList<String>?,
    @SerializedName("show_notice") val showNotice: Boolean?,
) : Parcelable
