/*
 * Declares the referral, commission and profile endpoints as a Retrofit interface. The two list
 * calls are paged through query parameters. The rest are plain GETs or POSTs with a non-null body.
 */
package app.network.api

import app.network.ApiCall
import com.evneren.gdlottos.server.body.ReferralCustomNameParam
import com.evneren.gdlottos.server.body.UpdateProfileParam
import com.evneren.gdlottos.server.response.JsonBonusCommission
import com.evneren.gdlottos.server.response.JsonGetProfile
import com.evneren.gdlottos.server.response.JsonMyReferralUser
import com.evneren.gdlottos.server.response.JsonReferral
import com.evneren.gdlottos.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ReferralApi {

    /**
     * A null page or item_per_page is dropped from the query string. For example, page=2 with
     * item_per_page null sends referral-user-list?page=2.
     */
    @GET("referral-user-list")
    fun getReferralUserList(
        @Query("page") page: Int?,
        @Query("item_per_page") item_per_page: Int?,
    ): ApiCall<JsonMyReferralUser>

    @GET("affiliate-commission")
    fun getAffiliateCommission(
        @Query("page") page: Int?,
        @Query("item_per_page") item_per_page: Int?,
    ): ApiCall<JsonBonusCommission>

    @GET("referral")
    fun getReferral(): ApiCall<JsonReferral>

    /**
     * Shares the my-profile path with getMyProfile, and only the HTTP verb tells the two requests
     * apart.
     */
    @POST("my-profile")
    fun updateProfile(
        @Body params: UpdateProfileParam,
    ): ApiCall<RootResponse>

    @GET("my-profile")
    fun getMyProfile(): ApiCall<JsonGetProfile>

    @POST("referral-custom-name")
    fun updateReferralCustomName(
        @Body params: ReferralCustomNameParam,
    ): ApiCall<RootResponse>
}
