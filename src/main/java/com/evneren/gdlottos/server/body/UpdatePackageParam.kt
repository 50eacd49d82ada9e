package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * rankId is carried as a string and may be null.
 */
@Parcelize
data class UpdatePackageParam(
    @b_2("rank_id")
    var rankId: String? = null,
) : Parcelable
