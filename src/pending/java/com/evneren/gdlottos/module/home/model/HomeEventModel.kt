/*
 * Mutable Parcelable holder whose four fields all default to null, so it can be created empty and
 * filled later.
 */
package com.evneren.gdlottos.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import enums.HomeEventKey

@Parcelize
data class HomeEventModel(
    var labelId: Int? = null,
    var backgroundDrawableId: Int? = null,
    var iconDrawableId: Int? = null,
    var key: HomeEventKey? = null
) : Parcelable
