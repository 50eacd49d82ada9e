package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of a withdrawal: the wallet as it stands after the amount is taken. */
@Parcelize
data class JsonSubmitWithdrawal(

    @SerializedName("data")
    val data: WalletBalanceCover?

) : RootResponse(), Parcelable
