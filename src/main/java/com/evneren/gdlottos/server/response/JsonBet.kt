/*
 * Adds to RootResponse a nullable BetCover that Gson fills from the data key.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonBet(
    @SerializedName(value = "data") val data: BetCover?,
) : RootResponse(), Parcelable
