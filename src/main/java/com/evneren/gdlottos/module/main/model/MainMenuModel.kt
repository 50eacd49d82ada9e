/*
 * Parcelable menu entry with icon color, text color, selection flag and an optional Fragment that
 * RawValue lets Parcelize accept.
 */
package com.evneren.gdlottos.module.main.model

import android.os.Parcelable

import androidx.fragment.app.Fragment

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class MainMenuModel(
    val iconColor: Int,
    val textColor: Int,
    val isSelected: Boolean,
    val fragment: @RawValue Fragment?,
) : Parcelable
