/*
 * Password-reset request body holding username and email; both are optional and null by default.
 */
package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
@Parcelize
data class ResetPasswordParams(
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("email")
    var email: String? = null,
) : Parcelable
