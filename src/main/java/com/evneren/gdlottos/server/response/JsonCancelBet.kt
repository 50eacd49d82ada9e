package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of cancel-bet: the wallet as it stands after the refund. */
@Parcelize
data class JsonCancelBet(

    @SerializedName("data")
    val data: WalletBalanceCover?

) : RootResponse(), Parcelable
