package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Every property is nullable, so callers must handle null for any of them, including balance and
 * id. Parcelize generates the Parcelable code, so instances can go into a Bundle or Intent.
 */
@Parcelize
data class WalletBalanceCover(
    @b_2("balance") val balance: Num?,
    @b_2("created_at") val createdAt: String?,
    @b_2("currencies") val currencies: String?,
    @b_2("game") val game: Num?,
    @b_2("id") val id: Num?,
    @b_2("last_modified_by") val lastModified_by: Num?,
    @b_2("main") val main: Num?,
    @b_2("name") val name: String?,
    @b_2("status") val status: String?,
    @b_2("transfer_in") val transferIn: Num?,
    @b_2("transfer_out") val transferOut: Num?,
    @b_2("turnover") val turnover: Num?,
    @b_2("updated_at") val updatedAt: String?,
    @b_2("wallet") val wallet: String?,
    @b_2("wallet_img") val walletImg: String?,
    @b_2("wallet_name") val walletName: String?,
    @b_2("currency") val currency: String?
) : Parcelable
