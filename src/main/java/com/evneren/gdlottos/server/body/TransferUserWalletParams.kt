package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Amount stays a string; targetMobile and targetId are both optional and unchecked here.
 */
@Parcelize
data class TransferUserWalletParams(
    @b_2("target_mobile")
    var targetMobile: String? = null,
    @b_2("amount")
    var amount: String? = null,
    @b_2("target_id")
    var targetId: String? = null
) : Parcelable
