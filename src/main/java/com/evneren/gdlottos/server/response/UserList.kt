package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A user that signed up through the current user's referral link, with the name given to them. */
@Parcelize
data class UserList(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("custom_name") val customName: String?,
) : Parcelable
