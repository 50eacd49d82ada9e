package com.evneren.gdlottos.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The body of login: the login id typed by the user (email, username or mobile), the password and the FCM token. */
@Parcelize
data class LoginParams(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("fcm_token")
    var fcmToken: String? = null,
) : Parcelable
