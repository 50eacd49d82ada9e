/*
 * Wraps a JSON reply whose data key holds an AddBankDataCover, on top of RootResponse's fields.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets the parsed reply be written to a Parcel.
 */
@Parcelize
data class JsonAddBank(

    @SerializedName(value = "data")
    val data: AddBankDataCover?,

    ) : RootResponse(), Parcelable
