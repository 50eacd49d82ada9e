/*
 * Carries a bank name, holder name and account number from JSON as nullable strings.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The account number stays a String, so leading zeros that a numeric type would drop are kept.
 */
@Parcelize
data class AddBankDataCover(
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("bank_acc_no") val bankAccNo: String?
) : Parcelable
