/*
 * @Parcelize generates Parcelable writing and reading for the label, icon and menu type, so
 * entries can travel in Bundles.
 */
package com.evneren.gdlottos.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import enums.HomeMenuType

@Parcelize
data class HomeMenuModel(
    val labelId: Int,
    val iconDrawableId: Int,
    val type: HomeMenuType
) : Parcelable
