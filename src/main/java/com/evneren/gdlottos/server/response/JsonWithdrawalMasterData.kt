package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of GET withdrawal: the balance, the user's banks and the banks that can be added. */
@Parcelize
data class JsonWithdrawalMasterData(

    @SerializedName("data")
    val data: WithdrawalMasterDataCover?

) : RootResponse(), Parcelable
