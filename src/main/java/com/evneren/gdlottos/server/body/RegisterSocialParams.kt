package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Every field defaults to null, so this can be built empty and filled later.
 */
@Parcelize
data class RegisterSocialParams(
    @b_2("id")
    var id: String? = null,
    @b_2("email")
    var email: String? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("platform")
    var platform: String? = null,
    @b_2("signature")
    var signature: String? = null,
) : Parcelable
