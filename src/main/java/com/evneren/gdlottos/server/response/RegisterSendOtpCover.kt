package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of register-send-otp: the prefix that the sent OTP message starts with. */
@Parcelize
data class RegisterSendOtpCover(
    @SerializedName("verify_prefix") val verifyPrefix: String?,
) : Parcelable
