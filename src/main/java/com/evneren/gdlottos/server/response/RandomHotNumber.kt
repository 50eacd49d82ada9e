/*
 * Carries the hot_purchase and random_number values Gson reads from a response, both as nullable
 * Num.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be passed between components.
 */
@Parcelize
data class RandomHotNumber(
        @SerializedName("hot_purchase")
        val hotPurchase: Num?,
        @SerializedName("random_number")
        val randomNumber: Num?
) : Parcelable
