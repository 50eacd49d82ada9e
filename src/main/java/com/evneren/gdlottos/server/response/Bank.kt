package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A bank account the user can deposit to by transfer, with its QR code and amount limits. */
@Parcelize
data class Bank(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("bank_acc_no") val bankAccNo: String?,
    @SerializedName("qr_code") val qrCode: String?,
    @SerializedName("path") val path: String?,
    @SerializedName("min_amount") val minAmount: Int?,
    @SerializedName("max_amount") val maxAmount: Int?,
) : Parcelable
