package com.evneren.gdlottos.server.response

import android.os.Parcelable

import com.evneren.gdlottos.common.model.Num

import kotlinx.parcelize.Parcelize

import w6.b_2

/**
 * One page of bonusCommissionList plus its paging fields. Every field and each list entry may be
 * null, so callers must check before reading or paging.
 */
@Parcelize
data class CommissionRecords(
    @field:b_2("current_page") val current_page: Num?,
    @field:b_2("data") val bonusCommissionList: ArrayList<BonusCommission?>?,
    @field:b_2("first_page_url") val first_page_url: String?,
    @field:b_2("from") val from: Num?,
    @field:b_2("last_page") val lastPage: Num?,
    @field:b_2("last_page_url") val lastPageUrl: String?,
    @field:b_2("links") val links: ArrayList<Link>?,
    @field:b_2("path") val path: String?,
    @field:b_2("per_page") val perPage: Num?,
    @field:b_2("prev_page_url") val prevPageUrl: String?,
    @field:b_2("to") val to: Num?,
    @field:b_2("total") val total: Num?
) : Parcelable
