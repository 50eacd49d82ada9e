/*
 * Holds one page of bonus commission records as Gson parses it from a paginated JSON response,
 * keeping the list found under the data key alongside page numbers, item range, page size, total
 * and navigation URLs, all within a Parcelable.
 */
package com.evneren.gdlottos.server.response

import android.os.Parcelable

import com.evneren.gdlottos.common.model.Num

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
/**
 * Every field is nullable, and the record list may itself hold null entries.
 */
@Parcelize
data class CommissionRecords(
    @field:SerializedName("current_page") val current_page: Num?,
    @field:SerializedName("data") val bonusCommissionList: ArrayList<BonusCommission?>?,
    @field:SerializedName("first_page_url") val first_page_url: String?,
    @field:SerializedName("from") val from: Num?,
    @field:SerializedName("last_page") val lastPage: Num?,
    @field:SerializedName("last_page_url") val lastPageUrl: String?,
    @field:SerializedName("links") val links: ArrayList<Link>?,
    @field:SerializedName("path") val path: String?,
    @field:SerializedName("per_page") val perPage: Num?,
    @field:SerializedName("prev_page_url") val prevPageUrl: String?,
    @field:SerializedName("to") val to: Num?,
    @field:SerializedName("total") val total: Num?
) : Parcelable
