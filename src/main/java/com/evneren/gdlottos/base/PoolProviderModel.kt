/*
 * Parcelable with three nullable fields and no defaults, so each must be passed explicitly.
 */
package com.evneren.gdlottos.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PoolProviderModel(
    val poolImage: String?,
    val poolDrawDate: Long?,
    val poolCategory: String?,
) : Parcelable
