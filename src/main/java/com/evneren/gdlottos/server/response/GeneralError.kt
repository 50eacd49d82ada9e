package com.evneren.gdlottos.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Each property holds a list of message strings, one list per input named in its annotation
 * string. Every list defaults to empty but is typed nullable, so readers must treat null and empty
 * alike. Parcelize writes only these constructor properties to the parcel, so a new field must go
 * here to survive it.
 */
@Parcelize
data class GeneralError(

    @field:b_2("general")
    var general: ArrayList<String>? = arrayListOf(),

    @field:b_2("username")
    var username: ArrayList<String>? = arrayListOf(),

    @field:b_2("name")
    var name: ArrayList<String>? = arrayListOf(),

    @field:b_2("mobile")
    var mobile: ArrayList<String>? = arrayListOf(),

    @field:b_2("email")
    var email: ArrayList<String>? = arrayListOf(),

    @field:b_2("password")
    var password: ArrayList<String>? = arrayListOf(),

    @field:b_2("confirm_password")
    var confirmPassword: ArrayList<String>? = arrayListOf(),

    @field:b_2("user_id")
    var userId: ArrayList<String>? = arrayListOf(),

    @field:b_2("dob")
    var dob: ArrayList<String>? = arrayListOf(),

    @field:b_2("gender")
    var gender: ArrayList<String>? = arrayListOf(),

    @field:b_2("ref_code")
    var refCode: ArrayList<String>? = arrayListOf(),

    @field:b_2("receipt")
    var receipt: ArrayList<String>? = arrayListOf(),

    @field:b_2("amount")
    var amount: ArrayList<String>? = arrayListOf(),

    @field:b_2("bank_name")
    var bankId: ArrayList<String>? = arrayListOf(),

    @field:b_2("bank_holder_name")
    var bankHolderName: ArrayList<String>? = arrayListOf(),

    @field:b_2("bank_acc_no")
    var bankAccountNo: ArrayList<String>? = arrayListOf(),

    @field:b_2("current_password")
    var currentPassword: ArrayList<String>? = arrayListOf(),

    @field:b_2("otp")
    var otp: ArrayList<String>? = arrayListOf(),

    @field:b_2("product_id")
    var productId: ArrayList<String>? = arrayListOf(),

    @field:b_2("provider")
    var provider: ArrayList<String>? = arrayListOf(),

    @field:b_2("wallet")
    var wallet: ArrayList<String>? = arrayListOf(),

    ) : Parcelable
