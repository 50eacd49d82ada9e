/*
 * Describes one promotion entry as Gson maps it from a JSON response, with each property bound to
 * the key named in its SerializedName. Every field is nullable, so a key missing from the response
 * reaches callers as null.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Dates, subject_ids and user_rank_ids stay plain strings and are not parsed here. Parcelize
 * generates the Parcelable code, so a cover and its nested Image can go into an Intent or Bundle.
 */
@Parcelize
data class PromotionCover(
    @SerializedName("content")
    val content: String?,
    @SerializedName("countdown")
    val countdown: Num?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("filter_types")
    val filterTypes: List<String>?,
    @SerializedName("hot_label")
    val hotLabel: Num?,
    @SerializedName("id")
    val id: Num?,
    @SerializedName("image")
    val image: Image?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("promo_content_type")
    val promoContentType: ArrayList<String>?,
    @SerializedName("promotion_id")
    val promotionId: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("sub_content")
    val subContent: String?,
    @SerializedName("subject_ids")
    val subjectIds: String?,
    @SerializedName("subject_type")
    val subjectType: String?,
    @SerializedName("user_rank_ids")
    val userRankIds: String?
) : Parcelable
