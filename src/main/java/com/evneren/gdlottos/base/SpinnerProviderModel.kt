package com.evneren.gdlottos.base

import android.os.Parcelable
import app.model.SpinnerType
import kotlinx.parcelize.Parcelize

/** What the provider picker shows: a title and, per provider, its pool images. */
@Parcelize
data class SpinnerProviderModel(
    val titleId: Int? = null,
    val spinnerList: ArrayList<SpinnerProviderModelListData> = arrayListOf(),
    /** Sent back with the chosen position; bet one reads COUNTRY_CODE as a provider choice. */
    val type: SpinnerType? = SpinnerType.COUNTRY_CODE
) : Parcelable
