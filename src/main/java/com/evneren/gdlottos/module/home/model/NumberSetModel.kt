/*
 * Parcelable pair of a nullable number string and a nullable size.
 */
package com.evneren.gdlottos.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NumberSetModel(
    val currentNumber: String?,
    val numberSize:Int?
) : Parcelable
