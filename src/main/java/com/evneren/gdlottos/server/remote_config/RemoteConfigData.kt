/*
 * Holds one nullable string read from a JSON "normal" key and can be passed between Android
 * components as a Parcelable.
 */
package com.evneren.gdlottos.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteConfigData(
    @SerializedName("normal") val normal: String?
) : Parcelable
