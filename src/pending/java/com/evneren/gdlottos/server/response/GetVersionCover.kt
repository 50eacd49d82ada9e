package com.evneren.gdlottos.server.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Version numbers are kept as strings, and every field is nullable, so callers must check each
 * before use.
 */
data class GetVersionCover(
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("filename")
    var filename: String?,
    @SerializedName("force_uninstall_ver")
    var forceUninstallVer: String?,
    @SerializedName("force_update_ver")
    var forceUpdateVer: String?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("latest_apk_link")
    var latestApkLink: String?,
    @SerializedName("latest_ver")
    var latestVer: String?,
    @SerializedName("platform")
    var platform: String?,
    @SerializedName("updated_at")
    var updatedAt: String?
): Serializable
