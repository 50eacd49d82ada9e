/*
 * Request body holding one token, sent under the JSON key fcm_token and Parcelable for passing
 * between screens.
 */
package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
@Parcelize
data class UpdateFcmParams(
    @SerializedName("fcm_token")
    var fcmToken: String? = null,
) : Parcelable
