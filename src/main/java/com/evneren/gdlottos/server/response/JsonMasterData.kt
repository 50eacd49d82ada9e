package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of master-data: the countries and registration rules stored at start. */
@Parcelize
data class JsonMasterData(

    @SerializedName("data")
    val data: MasterDataCover?

) : RootResponse(), Parcelable
