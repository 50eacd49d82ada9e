/*
 * Carries an error's text, numeric message id, code and GeneralError; every field is optional and
 * mutable.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorInfo(
    var errorMessage: String? = null,
    var errorMessageId: Int? = null,
    var code: Int? = null,
    var error: GeneralError? = null
) : Parcelable
