/*
 * Holds contact and social-channel strings that Gson fills from JSON keys named in each
 * SerializedName; every property is nullable, so an absent or null key leaves that property null.
 */
package com.evneren.gdlottos.server.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so an instance can go through Java serialization, and the generated
 * equals, hashCode and copy cover all fifteen properties.
 */
data class CmsData(
    @SerializedName("altlink") val altlink: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("facebook") val facebook: String?,
    @SerializedName("instagram") val instagram: String?,
    @SerializedName("line") val line: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("pinterest") val pinterest: String?,
    @SerializedName("skype") val skype: String?,
    @SerializedName("telegram") val telegram: String?,
    @SerializedName("twitter") val twitter: String?,
    @SerializedName("wechat") val wechat: String?,
    @SerializedName("whatsapp") val whatsapp: String?,
    @SerializedName("whatsapp_bot") val whatsappBot: String?,
    @SerializedName("youtube") val youtube: String?,
    @SerializedName("zalo") val zalo: String?,
) : Serializable
