/*
 * Holds one wallet record read from a JSON response. Gson fills each property from the snake_case
 * key named in its SerializedName annotation, so the Kotlin names can differ from the JSON keys.
 * The Parcelize plugin generates the Parcelable code, so an instance can be put into an Intent or
 * a Bundle.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
/**
 * Every property is nullable, so callers must handle null for any key the server leaves out.
 */
@Parcelize
data class WalletBalanceCover(
    @SerializedName("balance") val balance: Num?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("currencies") val currencies: String?,
    @SerializedName("game") val game: Num?,
    @SerializedName("id") val id: Num?,
    @SerializedName("last_modified_by") val lastModified_by: Num?,
    @SerializedName("main") val main: Num?,
    @SerializedName("name") val name: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("transfer_in") val transferIn: Num?,
    @SerializedName("transfer_out") val transferOut: Num?,
    @SerializedName("turnover") val turnover: Num?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("wallet") val wallet: String?,
    @SerializedName("wallet_img") val walletImg: String?,
    @SerializedName("wallet_name") val walletName: String?,
    @SerializedName("currency") val currency: String?
) : Parcelable
