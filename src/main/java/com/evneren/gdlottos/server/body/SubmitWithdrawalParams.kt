/*
 * Withdrawal request body; the Kotlin name userBankId goes out under the snake_case JSON key
 * user_bank_id.
 */
package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
/**
 * The amount is a String, so this class never checks that it is a number.
 */
@Parcelize
data class SubmitWithdrawalParams(
    @SerializedName("user_bank_id")
    var userBankId: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
) : Parcelable
