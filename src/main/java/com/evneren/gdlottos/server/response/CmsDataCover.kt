/*
 * Carries site content settings that Gson parses from JSON, such as page URLs and contact entries,
 * as a Parcelable for passing between Android components.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
/**
 * Live chat arrives as a list of ContactUs entries rather than a single URL, and any key absent
 * from the JSON stays null.
 */
@Parcelize
data class CmsDataCover(
    @field:SerializedName("about_us_url") val aboutUsUrl: String?,
    @field:SerializedName("is_affiliate") val isAffiliate: Boolean?,
    @field:SerializedName("live_chat_url") val liveChatUrl: ArrayList<ContactUs?>?,
    @field:SerializedName("contact_us") val contactUs: ArrayList<ContactUs?>?,
    @field:SerializedName("privacy_url") val privacyUrl: String?,
    @field:SerializedName("scrolling_message") val scrollingMessage: String?,
    @field:SerializedName("terms_url") val termsUrl: String?
) : Parcelable
