package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// A missing regularRegister counts as open.
/** The master data loaded at start: countries, OTP rules and whether plain registration is open. */
@Parcelize
data class MasterDataCover(
    @SerializedName("currency_list") val currencyList: ArrayList<Currency?>?,
    @SerializedName("verify_otp") val verifyOtp: ArrayList<VerifyOtp?>?,
    @SerializedName("regular_register") val regularRegister: Boolean?,
) : Parcelable
