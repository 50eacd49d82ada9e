package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of register-send-otp. */
@Parcelize
data class JsonRegisterSendOtp(

    @SerializedName("data")
    val data: RegisterSendOtpCover?

) : RootResponse(), Parcelable
