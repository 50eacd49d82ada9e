package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * Every field is nullable. liveChatUrl holds a list of ContactUs entries, not a single URL string.
 */
@Parcelize
data class CmsDataCover(
    @field:b_2("about_us_url") val aboutUsUrl: String?,
    @field:b_2("is_affiliate") val isAffiliate: Boolean?,
    @field:b_2("live_chat_url") val liveChatUrl: ArrayList<ContactUs?>?,
    @field:b_2("contact_us") val contactUs: ArrayList<ContactUs?>?,
    @field:b_2("privacy_url") val privacyUrl: String?,
    @field:b_2("scrolling_message") val scrollingMessage: String?,
    @field:b_2("terms_url") val termsUrl: String?
) : Parcelable
