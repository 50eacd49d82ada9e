/*
 * Parcelable holder of six floats: a minimum, a maximum and a step for font and for display.
 */
package com.evneren.gdlottos.module.main.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FontDisplaySizeModel(
    val fontMin: Float,
    val fontMax: Float,
    val displayMin: Float,
    val displayMax: Float,
    val fontStep: Float,
    val displayStep: Float,
) : Parcelable
