package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of register and register-social: the new user, signed in, with its access token. */
@Parcelize
data class JsonRegister(

    @SerializedName("data")
    val data: UserCover?

) : RootResponse(), Parcelable
