package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// drawDate is epoch seconds. index and isSelected belong to the bet screen, which numbers and
// picks the pools of the chosen provider and date.
/** A draw of one provider that bets can go to: its game code, category (provider key), draw time and logo. */
@Parcelize
data class Pool(
    @SerializedName("game_code") val gameCode: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("draw_date") val drawDate: Num?,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("index") var index: Num? = null,
    @SerializedName("is_selected") var isSelected: Boolean = false,
) : Parcelable
