package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One page of history entries and the number of the last page. */
@Parcelize
data class HistoryRecords(
    @SerializedName("data") val data: ArrayList<HistoryData>?,
    @SerializedName("last_page") val lastPage: Num?,
) : Parcelable
