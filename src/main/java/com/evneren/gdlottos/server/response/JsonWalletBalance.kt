package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of transfer-wallet: the wallet's balance and currency. */
@Parcelize
data class JsonWalletBalance(

    @SerializedName("data")
    val data: WalletBalanceCover?

) : RootResponse(), Parcelable
