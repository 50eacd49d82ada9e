/*
 * Holds the promotion covers Gson reads from the promo_contents JSON array, where the list or any
 * item may be null.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoContents(
        @SerializedName("promo_contents")
        val data: ArrayList<PromotionCover?>?
) : Parcelable
