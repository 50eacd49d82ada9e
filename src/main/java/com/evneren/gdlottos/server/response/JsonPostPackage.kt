package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of update-package. */
@Parcelize
data class JsonPostPackage(

    @SerializedName("data")
    val data: PostPackageCover?

) : RootResponse(), Parcelable
