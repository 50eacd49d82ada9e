package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Parcelize lets this travel in a Bundle; fcmToken may be null.
 */
@Parcelize
data class UpdateFcmParams(
    @b_2("fcm_token")
    var fcmToken: String? = null,
) : Parcelable
