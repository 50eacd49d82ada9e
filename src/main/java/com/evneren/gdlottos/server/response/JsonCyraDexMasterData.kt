package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of get-bet-master-data. */
@Parcelize
data class JsonCyraDexMasterData(

    @SerializedName("data")
    val data: CyraDexMasterDataCover?

) : RootResponse(), Parcelable
