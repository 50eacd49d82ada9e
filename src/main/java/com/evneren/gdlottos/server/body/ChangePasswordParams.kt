package com.evneren.gdlottos.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// The JSON names are those of the field errors the server returns (current_password, password,
// confirm_password).
/** The body of change-password: the current password, the new one twice, and the signature of the two passwords. */
@Parcelize
data class ChangePasswordParams(
    @SerializedName("current_password")
    var oldPassword: String? = null,
    @SerializedName("password")
    var newPassword: String? = null,
    @SerializedName("confirm_password")
    var confirmPassword: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
) : Parcelable
