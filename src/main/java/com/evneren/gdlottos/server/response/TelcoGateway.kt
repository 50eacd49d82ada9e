package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import kotlinx.parcelize.Parcelize
import w6.b_2

@Parcelize
data class TelcoGateway(
    @b_2("api_provider") val apiProvider: String?,
    @b_2("created_at") val createdAt: String?,
    @b_2("currencies") val currencies: String?,
    @b_2("extra_option") val extraOption: ExtraOption?,
    @b_2("gateway_code") val gatewayCode: String?,
    @b_2("icon_image") val iconImage: String?,
    @b_2("id") val id: Num?,
    @b_2("image") val image: String?,
    @b_2("inactive_currencies") val inactiveCurrencies: String?,
    @b_2("last_modified_by") val lastModifiedBy: Num?,
    @b_2("max_amount") val maxAmount: Num?,
    @b_2("min_amount") val minAmount: Num?,
    @b_2("name") val name: String?,
    @b_2("status") val status: String?,
    @b_2("supported_bank") val supportedBank: ArrayList<String>?,
    @b_2("telco_main_options") val telcoMainOptions: ArrayList<String>?,
    @b_2("type") val type: String?,
    @b_2("updated_at") val updatedAt: String?,
    @b_2("extra_info") val extraInfo: String?
) : Parcelable
