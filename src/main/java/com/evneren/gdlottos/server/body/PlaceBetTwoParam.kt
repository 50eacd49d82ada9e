package com.evneren.gdlottos.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// The ticket screen sets ticket and periods, which are customRoundData and isAbsThreePm; the quick
// bet sets the amount and whether the balance is hidden. Row 0 of a ticket is its draw ("D..."),
// which applyPm takes as the bet type.
/** The body of place-bet-two: a bet-two ticket (or a quick bet's amount), its bet type and whether it plays the 3 pm draw. */
@Parcelize
data class PlaceBetTwoParam(
    @SerializedName("custom_round_data")
    var customRoundData: String? = null,
    @SerializedName("bet_type")
    var betType: String? = null,
    @SerializedName("is_abs_three_pm")
    var isAbsThreePm: Boolean? = null,
    @SerializedName("amount")
    private var amount: String? = null,
    @SerializedName("hidden")
    private var hidden: Boolean? = null,
) : Parcelable {

    var ticket: String?
        get() = customRoundData
        set(value) { customRoundData = value }

    var periods: Boolean?
        get() = isAbsThreePm
        set(value) { isAbsThreePm = value }

    fun setAmount(amount: String?) {
        this.amount = amount
    }

    fun setHidden(hidden: Boolean?) {
        this.hidden = hidden
    }

    /** Fills what a quick bet leaves out: the default bet type and no 3 pm draw. */
    fun prepare() {
        if (betType.isNullOrEmpty()) betType = DEFAULT_BET_TYPE
        if (isAbsThreePm == null) isAbsThreePm = false
    }

    /** Takes the bet type from the ticket's draw row, or the default one when the ticket has none. */
    fun applyPm() {
        val drawRow = customRoundData?.lineSequence()?.firstOrNull()?.trim()
        betType = if (!drawRow.isNullOrEmpty() && drawRow.startsWith(DEFAULT_BET_TYPE)) drawRow else DEFAULT_BET_TYPE
    }

    companion object {
        const val DEFAULT_BET_TYPE = "D"
    }
}
