/*
 * Request body sending a single rank_id value as a nullable String.
 */
package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
@Parcelize
data class UpdatePackageParam(
    @SerializedName("rank_id")
    var rankId: String? = null,
) : Parcelable
