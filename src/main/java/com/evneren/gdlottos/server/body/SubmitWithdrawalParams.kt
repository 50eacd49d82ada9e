package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Amount is text, so this class does no number parsing or rounding.
 */
@Parcelize
data class SubmitWithdrawalParams(
    @b_2("user_bank_id")
    var userBankId: String? = null,
    @b_2("amount")
    var amount: String? = null,
    @b_2("signature")
    var signature: String? = null,
) : Parcelable
