/*
 * Request body carrying mobile and cur, mapped to same-named JSON keys through Gson's
 * SerializedName.
 */
package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
@Parcelize
data class RegisterVerifyOtpParams(
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("cur")
    var cur: String? = null,
) : Parcelable
