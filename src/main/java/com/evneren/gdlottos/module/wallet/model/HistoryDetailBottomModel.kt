package com.evneren.gdlottos.module.wallet.model

import android.os.Parcelable
import com.evneren.gdlottos.server.response.HistoryData
import kotlinx.parcelize.Parcelize

/** What HistoryDetailFragment shows: the history type (tab id) and the entry. */
@Parcelize
data class HistoryDetailBottomModel(val type: String?, val data: HistoryData?) : Parcelable
