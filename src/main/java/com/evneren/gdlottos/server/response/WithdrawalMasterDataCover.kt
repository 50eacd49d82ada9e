/*
 * Carries the withdrawal setup data (balance, bank lists, rate amount, holder name and placeholder
 * text) that Gson reads from the JSON keys named below. Every field is nullable, so a key missing
 * from the response leaves its field null.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
/**
 * Parcelize writes the Parcelable code, so Num, WithdrawalBank and BankOption must each be
 * parcelable for this class to compile.
 */
@Parcelize
data class WithdrawalMasterDataCover(
    @SerializedName("balance")
    val balance: Num?,

    @SerializedName("banks")
    val banks: ArrayList<WithdrawalBank>?,

    @SerializedName("bank_options")
    val bankOptions: ArrayList<BankOption>?,

    @SerializedName("rate_amount")
    val rateAmount: Num?,

    @SerializedName("bank_holder")
    val bankHolder: String?,

    @SerializedName("withdrawal_placeholder")
    val withdrawalPlaceholder: String?,

    ) : Parcelable
