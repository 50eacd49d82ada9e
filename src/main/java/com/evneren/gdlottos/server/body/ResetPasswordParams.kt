package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Username or email may be null; nothing here requires either one.
 */
@Parcelize
data class ResetPasswordParams(
    @b_2("username")
    var username: String? = null,
    @b_2("email")
    var email: String? = null,
) : Parcelable
