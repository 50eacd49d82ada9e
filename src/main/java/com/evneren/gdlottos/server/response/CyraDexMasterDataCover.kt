package com.evneren.gdlottos.server.response

import android.os.Parcelable
import com.evneren.gdlottos.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// dateList holds "yyyy-MM-dd" texts. The two timestamps are epoch seconds: the screen counts down
// from currentTimestamp to apiUpdateTimestamp, then reloads.
/** The data of get-bet-master-data: draw dates, providers, pools, number lengths, the balance and the refresh time. */
@Parcelize
data class CyraDexMasterDataCover(
    @SerializedName("number_type_data_list") val numberTypeDataList: ArrayList<Num?>?,
    @SerializedName("date_list") val dateList: ArrayList<String?>?,
    @SerializedName("provider_list") val providerList: ArrayList<Provider>?,
    @SerializedName("pool_list") val poolList: ArrayList<Pool?>?,
    @SerializedName("number_type_by_category") val numberTypeByCategory: ArrayList<NumberTypeCategory?>?,
    @SerializedName("balance") val balance: Num?,
    @SerializedName("current_timestamp") val currentTimestamp: Long?,
    @SerializedName("api_update_timestamp") val apiUpdateTimestamp: Long?,
) : Parcelable
