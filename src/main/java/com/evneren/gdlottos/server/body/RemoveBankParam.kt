package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
/**
 * Pairs a bank id with a signature; neither is required or checked here.
 */
@Parcelize
data class RemoveBankParam(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
) : Parcelable {

    // The profile and withdrawal screens set the bank to remove as bankId.
    var bankId: String?
        get() = id
        set(value) { id = value }
}
