package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Both fields may stay null; nothing here checks the mobile or cur format.
 */
@Parcelize
data class RegisterVerifyOtpParams(
    @b_2("mobile")
    var mobile: String? = null,
    @b_2("cur")
    var cur: String? = null,
) : Parcelable
