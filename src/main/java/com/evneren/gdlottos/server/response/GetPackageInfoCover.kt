package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of get-package: the ranks and their packages. */
@Parcelize
data class GetPackageInfoCover(
    @SerializedName("rank_list") val rankList: ArrayList<Rank?>?,
) : Parcelable
