/*
 * Wallet transfer body that names the target both by target_mobile and target_id, with the amount
 * kept as a String.
 */
package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
@Parcelize
data class TransferUserWalletParams(
    @SerializedName("target_mobile")
    var targetMobile: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("target_id")
    var targetId: String? = null
) : Parcelable
