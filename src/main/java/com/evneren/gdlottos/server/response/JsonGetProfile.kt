package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * data may be null; check it before reading the profile.
 */
@Parcelize
data class JsonGetProfile(

    @b_2("data")
    val data: GetProfileCover?

) : RootResponse(), Parcelable
