package com.evneren.gdlottos.server.response

import kd.b_2

import java.io.Serializable

/**
 * Version numbers are kept as strings, and every field is nullable, so callers must check each
 * before use.
 */
data class GetVersionCover(
    @b_2("created_at")
    var createdAt: String?,
    @b_2("currency")
    var currency: String?,
    @b_2("filename")
    var filename: String?,
    @b_2("force_uninstall_ver")
    var forceUninstallVer: String?,
    @b_2("force_update_ver")
    var forceUpdateVer: String?,
    @b_2("id")
    var id: Int?,
    @b_2("latest_apk_link")
    var latestApkLink: String?,
    @b_2("latest_ver")
    var latestVer: String?,
    @b_2("platform")
    var platform: String?,
    @b_2("updated_at")
    var updatedAt: String?
): Serializable
