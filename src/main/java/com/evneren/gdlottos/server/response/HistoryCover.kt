package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of history: the requested page of entries. */
@Parcelize
data class HistoryCover(
    @SerializedName("history") val history: HistoryRecords?,
) : Parcelable
