package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * data may be null, and RootResponse state does not survive parceling.
 */
@Parcelize
data class JsonLogin(

    @b_2("data")
    val data: UserCover?

) : RootResponse(), Parcelable
