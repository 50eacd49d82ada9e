package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of deposit-master-data. */
@Parcelize
data class JsonDepositMasterData(

    @SerializedName("data")
    val data: DepositMasterDataCover?

) : RootResponse(), Parcelable
