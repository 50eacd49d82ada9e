package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Whether registration in one country (matched by Currency.id) asks for an OTP. */
@Parcelize
data class VerifyOtp(
    @SerializedName("country_id") val countryId: Num?,
    @SerializedName("verify_otp") val verifyOtp: Boolean?,
) : Parcelable
