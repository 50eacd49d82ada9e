package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * The list and each entry may be null.
 */
@Parcelize
data class JsonHistoryMasterData(

    @b_2("data")
    val data: ArrayList<HistoryMasterDataCover?>?

) : RootResponse(), Parcelable
