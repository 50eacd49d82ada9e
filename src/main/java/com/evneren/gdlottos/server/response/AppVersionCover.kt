package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Version numbers are kept as strings, and every field is nullable, so callers must check each
 * before use.
 */
@Parcelize
data class AppVersionCover(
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
    var updatedAt: String?,
    // The download page the update screen opens; it falls back to a fixed link when this is null.
    @SerializedName("extra_link")
    var extraLink: String?,
    // The served build number, compared as text with BuildConfig.VERSION_CODE at start.
    @SerializedName("version_code")
    var versionCode: String?,
): Parcelable
