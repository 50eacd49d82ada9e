/*
 * Parcelable list entry holding an optional label, image url and Drawable.
 */
package com.evneren.gdlottos.base

import android.graphics.drawable.Drawable
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class SpinnerModelListData(
    val labelText: String? = null,
    val imageUrl: String? = null,
    val drawable: @RawValue Drawable? = null,
) : Parcelable
