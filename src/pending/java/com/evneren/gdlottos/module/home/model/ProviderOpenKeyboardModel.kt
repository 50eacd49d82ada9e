/*
 * Mutable Parcelable pair of a nullable flag and a keyboard type, both defaulting to null, so
 * readers must handle their absence.
 */
package com.evneren.gdlottos.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import enums.ProviderKeyboardType

@Parcelize
data class ProviderOpenKeyboardModel(
    var toggleCustomKeyboard: Boolean? = null,
    var providerKeyboardType: ProviderKeyboardType? = null
) : Parcelable
