package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of drawer-nav-data. */
@Parcelize
data class JsonDrawerNavData(

    @SerializedName("data")
    val data: DrawerNavDataCover?

) : RootResponse(), Parcelable
