/*
 * Serializable holder that Gson fills from two JSON keys; either string may be null.
 */
package com.evneren.gdlottos.server.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SpribeUrl(
    @SerializedName("spribe") val spribe: String?,
    @SerializedName("spribe_demo") val spribeDemo: String?,
): Serializable
