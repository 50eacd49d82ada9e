package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Every profile field is optional; dob is plain text with no date format enforced.
 */
@Parcelize
data class UpdateProfileParam(
    @b_2("dob")
    var dob: String? = null,
    @b_2("gender")
    var gender: String? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("mobile")
    var mobile: String? = null,
    @b_2("email")
    var email: String? = null,
) : Parcelable
