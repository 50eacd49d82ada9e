package com.evneren.gdlottos.server.body

import android.os.Parcelable
import com.evneren.gdlottos.server.response.Pool
import com.evneren.gdlottos.server.response.RoundData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// The bet screen fills it through the one-letter names a to f; the confirmation screen reads the
// named properties. betDateFormat is "D" or "D<n>" for the n-th draw category, betDateD the draw
// date as "yyyy-MM-dd", betTotalAmount the subtotal of the rounds.
/** A bet-one slip on its way to the confirmation screen, which turns it into a PlaceBetParam. */
@Parcelize
data class CustomPlaceBetParam(
    @SerializedName("provider_id")
    var providerId: Int? = null,
    @SerializedName("pools")
    var pools: ArrayList<Pool?>? = null,
    @SerializedName("bet_date_format")
    var betDateFormat: String? = null,
    @SerializedName("bet_date_d")
    var betDateD: String? = null,
    @SerializedName("bet_total_amount")
    var betTotalAmount: Double? = null,
    @SerializedName("rounds")
    var rounds: ArrayList<RoundData>? = null,
) : Parcelable {

    var a: Int?
        get() = providerId
        set(value) { providerId = value }

    var b: List<Pool?>?
        get() = pools
        set(value) { pools = value?.let { ArrayList(it) } }

    var c: String?
        get() = betDateFormat
        set(value) { betDateFormat = value }

    var d: String?
        get() = betDateD
        set(value) { betDateD = value }

    var e: Double?
        get() = betTotalAmount
        set(value) { betTotalAmount = value }

    var f: ArrayList<RoundData?>?
        get() = rounds?.let { ArrayList<RoundData?>(it) }
        set(value) { rounds = value?.filterNotNullTo(ArrayList()) }
}
