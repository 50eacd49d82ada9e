/*
 * Gson fills the reply's JSON "data" array into a list of RandomHotNumber entries; the list and
 * each entry may be null.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
@Parcelize
data class JsonGetHotRandomNumber(

    @SerializedName("data")
    val data: ArrayList<RandomHotNumber?>?

) : RootResponse(), Parcelable
