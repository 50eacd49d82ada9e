/*
 * Groups three remote-config entries, each wrapped in RemoteConfigData, so Gson maps every nested
 * object's "normal" value.
 */
package com.evneren.gdlottos.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Any key missing from the JSON leaves its property null, so callers must null-check both levels
 * before reading normal.
 */
@Parcelize
data class RemoteConfigModel(
    @SerializedName("api_version") val apiVersion: RemoteConfigData?,
    @SerializedName("domain") val domain: RemoteConfigData?,
    @SerializedName("protocols") val protocols: RemoteConfigData?
) : Parcelable
