/*
 * Parcelable result pairing an optional spinner type with its selected position.
 */
package com.evneren.gdlottos.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.SpinnerType

@Parcelize
data class SpinnerOutputModel(val dropDownType: SpinnerType?, val positionSelected: Int) :
    Parcelable
