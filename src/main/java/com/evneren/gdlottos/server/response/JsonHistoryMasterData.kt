/*
 * Gson fills the reply's "data" array into a list of HistoryMasterDataCover items; the list or any
 * item may be null.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
@Parcelize
data class JsonHistoryMasterData(

    @SerializedName("data")
    val data: ArrayList<HistoryMasterDataCover?>?

) : RootResponse(), Parcelable
