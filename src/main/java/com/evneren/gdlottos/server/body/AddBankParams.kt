package com.evneren.gdlottos.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// The JSON names are those of the field errors the server returns (bank_name, bank_acc_no,
// bank_holder_name).
/** The body of add-bank: the picked bank, the account number and holder name, and their signature. */
@Parcelize
data class AddBankParams(
    @SerializedName("bank_name")
    var bankId: String? = null,
    @SerializedName("bank_acc_no")
    var accountNumber: String? = null,
    @SerializedName("bank_holder_name")
    var accountName: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
) : Parcelable
