package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * data is a var, so reassigning it changes equals and hashCode of this instance.
 */
@Parcelize
data class JsonGetVersion(

    @b_2("data")
    var data: AppVersionCover?

    ) : RootResponse(), Parcelable
