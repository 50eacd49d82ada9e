/*
 * Parcelable pair of optional Int ids, both null unless given.
 */
package com.evneren.gdlottos.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomAppNameAndIcon(
    val appNameTextId: Int? = null,
    val drawableId: Int? = null,
) : Parcelable
