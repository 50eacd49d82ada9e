package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w6.b_2

/**
 * Pairs a bank id with a signature; neither is required or checked here.
 */
@Parcelize
data class RemoveBankParam(
    @b_2("id")
    var id: String? = null,
    @b_2("signature")
    var signature: String? = null,
) : Parcelable
