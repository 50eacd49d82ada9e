/*
 * Declares the account endpoints as a Retrofit interface. Each method maps an HTTP verb and a
 * path, relative to the client's base URL, onto a request. It returns an ApiCall typed with the
 * response model the reply is decoded into. The methods are independent and keep no state of their
 * own.
 */
package app.network.api

import app.network.ApiCall
import com.evneren.gdlottos.server.body.ChangePasswordParams
import com.evneren.gdlottos.server.body.LoginParams
import com.evneren.gdlottos.server.body.RegisterParams
import com.evneren.gdlottos.server.body.RegisterSocialParams
import com.evneren.gdlottos.server.body.RegisterVerifyOtpParams
import com.evneren.gdlottos.server.body.ResetPasswordParams
import com.evneren.gdlottos.server.body.UpdateFcmParams
import com.evneren.gdlottos.server.response.JsonGetVersion
import com.evneren.gdlottos.server.response.JsonLogin
import com.evneren.gdlottos.server.response.JsonMasterData
import com.evneren.gdlottos.server.response.JsonRegister
import com.evneren.gdlottos.server.response.JsonRegisterSendOtp
import com.evneren.gdlottos.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    /**
     * Retrofit serializes params as the request body and rejects a null body argument when it
     * builds the request, so these nullable parameter types still need a value.
     */
    @POST("forgot-password")
    fun forgotPassword(
        @Body params: ResetPasswordParams?,
    ): ApiCall<RootResponse>

    @POST("logout")
    fun logout(): ApiCall<RootResponse>

    /**
     * platform goes into the query string, so a value p produces a request to
     * apk_version?platform=p.
     */
    @GET("apk_version")
    fun getApkVersion(
        @Query("platform") platform: String,
    ): ApiCall<JsonGetVersion>

    @POST("register-social")
    fun registerSocial(@Body params: RegisterSocialParams?): ApiCall<JsonRegister>

    @POST("register")
    fun register(
        @Body params: RegisterParams?,
    ): ApiCall<JsonRegister>

    @POST("update-fcm")
    fun updateFcm(
        @Body params: UpdateFcmParams?,
    ): ApiCall<RootResponse>

    @GET("master-data")
    fun getMasterData(): ApiCall<JsonMasterData>

    @POST("register-send-otp")
    fun registerSendOtp(
        @Body params: RegisterVerifyOtpParams?,
    ): ApiCall<JsonRegisterSendOtp>

    @POST("login")
    fun login(@Body params: LoginParams?): ApiCall<JsonLogin>

    @POST("change-password")
    fun changePassword(
        @Body params: ChangePasswordParams?,
    ): ApiCall<RootResponse>
}
