package com.evneren.gdlottos.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * Parcelize writes only the primary-constructor data, so anything RootResponse holds is lost when
 * parceled.
 */
@Parcelize
data class JsonGetPackageInfo(

    @b_2("data")
    val data: GetPackageInfoCover?

) : RootResponse(), Parcelable
