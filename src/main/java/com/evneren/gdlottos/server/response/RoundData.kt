package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// The bet screen builds rounds with the constructor names; the lists and the replay read them
// as rv, box, ibox, betType and subTotal, the names of the JSON keys.
/** One round of a bet-one slip: the number, the round/box/ibox choice, its amounts and its subtotal. */
@Parcelize
data class RoundData(
    @SerializedName("number") val number: String?,
    @SerializedName("rv") val isRound: Boolean?,
    @SerializedName("box") val isBox: Boolean?,
    @SerializedName("ibox") val isIBox: Boolean?,
    @SerializedName("bet_type") val tBetAmount: BetType?,
    @SerializedName("sub_total") val amount: Num?,
    @SerializedName("type") val type: String?,
) : Parcelable {

    val rv: Boolean? get() = isRound

    val box: Boolean? get() = isBox

    val ibox: Boolean? get() = isIBox

    val betType: BetType? get() = tBetAmount

    val subTotal: Num? get() = amount
}
