/*
 * Maps an error JSON body into a Parcelable object, using Gson names for its fields.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
/**
 * Open, so subclasses inherit these nullable fields; the null defaults give a no-argument
 * constructor, so JSON keys that are absent stay null.
 */
@Parcelize
open class ErrorResponse(
    @SerializedName("error") var error: GeneralError? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("code") var code: Int? = null
) : Parcelable
