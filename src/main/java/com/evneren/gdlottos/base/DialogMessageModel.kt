/*
 * Parcelable with a required Int and String plus an optional second String, all mutable.
 */
package com.evneren.gdlottos.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogMessageModel(var id: Int, var param: String, var param2: String? = null) : Parcelable
