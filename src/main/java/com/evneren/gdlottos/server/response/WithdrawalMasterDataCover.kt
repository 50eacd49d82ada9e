package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Every field is nullable, so readers must handle each one being absent, including both bank
 * lists.
 */
@Parcelize
data class WithdrawalMasterDataCover(
    @b_2("balance")
    val balance: Num?,

    @b_2("banks")
    val banks: ArrayList<WithdrawalBank>?,

    @b_2("bank_options")
    val bankOptions: ArrayList<BankOption>?,

    @b_2("rate_amount")
    val rateAmount: Num?,

    @b_2("bank_holder")
    val bankHolder: String?,

    @b_2("withdrawal_placeholder")
    val withdrawalPlaceholder: String?,

    ) : Parcelable
