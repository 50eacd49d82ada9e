/*
 * Describes one event product as Gson reads it from JSON: links, product name, images and a hot
 * flag.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
/**
 * Every field is a nullable val with no default, so a JSON key that is absent arrives as null.
 */
@Parcelize
data class EventProduct(
    @SerializedName("url") val url: String?,
    @SerializedName("demo_url") val demoUrl: String?,
    @SerializedName("product") val product: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("background") val background: String?,
    @SerializedName("hot") val hot: Boolean?
) : Parcelable
