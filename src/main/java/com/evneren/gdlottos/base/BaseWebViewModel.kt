/*
 * Carries an optional title id, title text and url as one Parcelable value.
 */
package com.evneren.gdlottos.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseWebViewModel(
    val titleId: Int? = null,
    val title: String? = null,
    val url: String? = null
) : Parcelable
