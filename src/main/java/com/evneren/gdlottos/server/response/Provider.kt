/*
 * Maps one provider entry from JSON, holding its key, label and id, each of which may be null.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize supplies the Parcel writing and reading for these three fields.
 */
@Parcelize
data class Provider(
    @SerializedName("key")
    val key: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("id")
    val id: Num?
) : Parcelable
