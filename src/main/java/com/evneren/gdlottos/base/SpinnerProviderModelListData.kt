/*
 * Parcelable wrapper for a list of nullable pool providers, empty by default.
 */
package com.evneren.gdlottos.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpinnerProviderModelListData(
    val poolImage: ArrayList<PoolProviderModel?> = arrayListOf()
) : Parcelable
