package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * data may be null, and it is the only property parceled.
 */
@Parcelize
data class JsonHistory(

    @b_2("data")
    val data: HistoryCover?

) : RootResponse(), Parcelable
