/*
 * Parcelable label state for input validation; isError simply mirrors labelVisibility, so any
 * visible label counts as an error, while text and colorRes alias the message and color.
 */
package com.evneren.gdlottos.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidateLabel(
    val labelMessage: String? = null,
    val labelColor: Int? = null,
    val labelVisibility: Boolean = false,
) : Parcelable {
    // The names the custom input views read.
    val isError: Boolean get() = labelVisibility
    val text: String? get() = labelMessage
    val colorRes: Int? get() = labelColor
}
