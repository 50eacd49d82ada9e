/*
 * Parcelable bundle of optional titles, a SpinnerType and an entry list that defaults to empty and
 * allows null entries.
 */
package com.evneren.gdlottos.base

import android.os.Parcelable
import app.model.SpinnerType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpinnerModel(
    val titleId: Int? = null,
    val dropDownType: SpinnerType? = null,
    val spinnerList: ArrayList<SpinnerModelListData?> = arrayListOf(),
    val titleLabel: String? = null
) : Parcelable
