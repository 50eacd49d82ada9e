package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A membership rank the user can choose: its name, the points it lists and its packages. */
@Parcelize
data class Rank(
    @SerializedName("rank_id") val rankId: Num?,
    @SerializedName("rank_key") val rankKey: String?,
    @SerializedName("rank_name") val rankName: String?,
    @SerializedName("rank_package") val rankPackage: ArrayList<String>?,
    @SerializedName("package_data") val packageData: ArrayList<Package?>?,
) : Parcelable
