package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of drawer-nav-data. */
@Parcelize
data class DrawerNavDataCover(
    @SerializedName("drawer_nav_list") val drawerNavList: DrawerNavList?,
) : Parcelable
