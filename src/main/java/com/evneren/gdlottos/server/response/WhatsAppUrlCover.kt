package com.evneren.gdlottos.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * The url may be null, so check it before use.
 */
@Parcelize
data class WhatsAppUrlCover(
        @b_2("url") val url: String?
) : Parcelable
