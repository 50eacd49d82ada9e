package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// The id is text because the app sends it back as text in remove-bank and withdrawal.
/** A bank account the user has added; the profile lists it and withdrawals are paid to it. */
@Parcelize
data class UserBank(
    @SerializedName("id") val id: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("bank_acc_no") val bankAccNo: String?,
) : Parcelable
