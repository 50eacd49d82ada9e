package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// Each list holds the texts of one table row, read by index. providerImageDrawableIdList is not
// served: the app fills it with the drawables of the package's providers.
/** One provider package of a rank: its prize lines per position, rebate and downline commissions. */
@Parcelize
data class Package(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("first_position") val firstPosition: ArrayList<String>?,
    @SerializedName("second_position") val secondPosition: ArrayList<String>?,
    @SerializedName("third_position") val thirdPosition: ArrayList<String>?,
    @SerializedName("special") val special: ArrayList<String>?,
    @SerializedName("consolation") val consolation: ArrayList<String>?,
    @SerializedName("rebate") val rebate: ArrayList<String>?,
    @SerializedName("downline_one") val downlineOne: ArrayList<String>?,
    @SerializedName("downline_two") val downlineTwo: ArrayList<String>?,
    var providerImageDrawableIdList: ArrayList<Int>? = null,
) : Parcelable
