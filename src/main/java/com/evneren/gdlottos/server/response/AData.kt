/*
 * Gson response model that maps seven string keys, A1 to A6 and ABC, onto nullable properties that
 * can travel in Parcelable bundles.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Property names are the JSON keys in lower case, and any missing key becomes null.
 */
@Parcelize
data class AData(
    @SerializedName("A1") val a1: String?,
    @SerializedName("A2") val a2: String?,
    @SerializedName("A3") val a3: String?,
    @SerializedName("A4") val a4: String?,
    @SerializedName("A5") val a5: String?,
    @SerializedName("A6") val a6: String?,
    @SerializedName("ABC") val abc: String?
) : Parcelable
