package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * No defaults: every field must be passed, though each may be null; a null hot is not false.
 */
@Parcelize
data class EventProduct(
    @b_2("url") val url: String?,
    @b_2("demo_url") val demoUrl: String?,
    @b_2("product") val product: String?,
    @b_2("logo") val logo: String?,
    @b_2("background") val background: String?,
    @b_2("hot") val hot: Boolean?
) : Parcelable
