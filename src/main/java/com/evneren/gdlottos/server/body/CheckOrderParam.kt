package com.evneren.gdlottos.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// amount is set through setAmount only, so it has no Kotlin accessors of its own.
/** The body of check-order: a bet-two ticket, or the amount of a quick bet, to be priced before buying. */
@Parcelize
data class CheckOrderParam(
    @SerializedName("custom_round_data")
    var ticket: String? = null,
    @SerializedName("amount")
    private var amount: String? = null,
) : Parcelable {

    fun setAmount(amount: String?) {
        this.amount = amount
    }
}
