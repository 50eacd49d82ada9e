package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// balance and selectPackageFlag are vars: the app updates the stored copy after balance reads,
// bets, withdrawals and the package choice.
/** The signed-in user as login and register return it; the session keeps it with its access token. */
@Parcelize
data class UserCover(
    @SerializedName("user_id") val userId: Num?,
    @SerializedName("username") val username: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("balance") var balance: Num?,
    @SerializedName("select_package_flag") var selectPackageFlag: Boolean?,
) : Parcelable
