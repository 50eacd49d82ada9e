package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The signed-in user's profile, as my-profile returns it and the edit-profile screen shows it. */
@Parcelize
data class User(
    @SerializedName("username") val username: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("dob") val dob: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("package_name") val packageName: String?,
) : Parcelable
