package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One tab of the history screen: the id sent as history's view parameter, and its title. */
@Parcelize
data class HistoryMasterDataCover(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
) : Parcelable
