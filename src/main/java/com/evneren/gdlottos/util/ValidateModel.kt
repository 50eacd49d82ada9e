/*
 * Parcelable validation result pairing a ValidateStatus, NONE by default, with an optional error
 * message string and an optional errorMessageId, both null by default.
 */
package com.evneren.gdlottos.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.validation.ValidateStatus

@Parcelize
data class ValidateModel(
    val status: ValidateStatus = ValidateStatus.NONE,
    val errorMessage: String? = null,
    val errorMessageId: Int? = null,
) : Parcelable
