package com.evneren.gdlottos.server.response

import N6.b_2
import java.io.Serializable

/**
 * Every field is nullable, so any contact entry may be absent. All fields are Strings, so Java
 * serialization needs no custom handling.
 */
data class CmsData(
    @b_2("altlink") val altlink: String?,
    @b_2("email") val email: String?,
    @b_2("facebook") val facebook: String?,
    @b_2("instagram") val instagram: String?,
    @b_2("line") val line: String?,
    @b_2("mobile") val mobile: String?,
    @b_2("pinterest") val pinterest: String?,
    @b_2("skype") val skype: String?,
    @b_2("telegram") val telegram: String?,
    @b_2("twitter") val twitter: String?,
    @b_2("wechat") val wechat: String?,
    @b_2("whatsapp") val whatsapp: String?,
    @b_2("whatsapp_bot") val whatsappBot: String?,
    @b_2("youtube") val youtube: String?,
    @b_2("zalo") val zalo: String?,
) : Serializable
