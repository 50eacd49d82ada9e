/*
 * Holds validation error messages from a server response, one nullable list of strings per input
 * field, matched to JSON keys by the SerializedName annotations. Gson fills the backing fields
 * directly, and @Parcelize makes an instance Parcelable so it can travel inside an Intent or
 * Bundle.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. When
 * a key is absent from the JSON, its list therefore stays empty rather than null. An explicit JSON
 * null still leaves the property null, so callers must handle both cases. The bankId property is
 * filled from the bank_name key.
 */
@Parcelize
data class GeneralError(

    @field:SerializedName("general")
    var general: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("username")
    var username: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("name")
    var name: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("mobile")
    var mobile: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("email")
    var email: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("password")
    var password: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("confirm_password")
    var confirmPassword: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("user_id")
    var userId: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("dob")
    var dob: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("gender")
    var gender: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("ref_code")
    var refCode: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("receipt")
    var receipt: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("amount")
    var amount: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("bank_name")
    var bankId: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("bank_holder_name")
    var bankHolderName: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("bank_acc_no")
    var bankAccountNo: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("current_password")
    var currentPassword: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("otp")
    var otp: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("product_id")
    var productId: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("provider")
    var provider: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("wallet")
    var wallet: ArrayList<String>? = arrayListOf(),

    ) : Parcelable
