/*
 * Parcelable holder pairing a checkbox flag, off by default, with a mutable url.
 */
package com.evneren.gdlottos.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomDialogWebViewModel(
    val showCheckBox: Boolean = false,
    var url: String? = null,
) : Parcelable
