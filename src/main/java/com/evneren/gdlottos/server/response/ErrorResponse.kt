package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * Open, not a data class, so subclasses can extend it and equality compares references, not field
 * values.
 */
@Parcelize
open class ErrorResponse(
    @b_2("error") var error: GeneralError? = null,
    @b_2("message") var message: String? = null,
    @b_2("code") var code: Int? = null
) : Parcelable
