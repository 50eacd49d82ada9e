package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The data of update-package: whether the chosen package was taken. */
@Parcelize
data class PostPackageCover(
    @SerializedName("status") val status: Boolean?,
) : Parcelable
