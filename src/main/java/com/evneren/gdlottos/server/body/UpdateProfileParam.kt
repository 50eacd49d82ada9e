/*
 * Profile update body with five fields, each a nullable String that defaults to null.
 */
package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
/**
 * dob and gender are plain Strings as well, so this class does not check their format.
 */
@Parcelize
data class UpdateProfileParam(
    @SerializedName("dob")
    var dob: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("email")
    var email: String? = null,
) : Parcelable
