package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The drawer's entries: the products and the other pages. */
@Parcelize
data class DrawerNavList(
    @SerializedName("products") val products: ArrayList<EventProduct>?,
    @SerializedName("others") val others: ArrayList<OtherUrl?>?,
) : Parcelable
