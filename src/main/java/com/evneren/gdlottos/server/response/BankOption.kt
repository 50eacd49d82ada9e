package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A bank the user may pick when adding a bank account. */
@Parcelize
data class BankOption(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
) : Parcelable
