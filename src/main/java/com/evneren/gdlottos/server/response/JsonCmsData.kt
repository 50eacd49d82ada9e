package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of cms-data: the content links and contact channels that the session keeps as "CMS". */
@Parcelize
data class JsonCmsData(

    @SerializedName("data")
    val data: CmsDataCover?

) : RootResponse(), Parcelable
