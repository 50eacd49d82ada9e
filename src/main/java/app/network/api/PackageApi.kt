/*
 * Declares the package, blog, promotion and content endpoints as a Retrofit interface. Only
 * updatePackage sends a body, and only getAllBlog takes a query value.
 */
package app.network.api

import app.network.ApiCall
import com.evneren.gdlottos.server.body.UpdatePackageParam
import com.evneren.gdlottos.server.response.JsonAllBlog
import com.evneren.gdlottos.server.response.JsonCmsData
import com.evneren.gdlottos.server.response.JsonGetHotRandomNumber
import com.evneren.gdlottos.server.response.JsonGetPackageInfo
import com.evneren.gdlottos.server.response.JsonPostPackage
import com.evneren.gdlottos.server.response.JsonPromotion
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PackageApi {

    @GET("get-random-number")
    fun getRandomNumber(): ApiCall<JsonGetHotRandomNumber>

    @POST("update-package")
    fun updatePackage(@Body params: UpdatePackageParam?): ApiCall<JsonPostPackage>

    @GET("get-package")
    fun getPackage(): ApiCall<JsonGetPackageInfo>

    /**
     * When category is null, Retrofit leaves the query parameter out, so the request goes to plain
     * all-blog.
     */
    @GET("all-blog")
    fun getAllBlog(@Query("category") category: String?): ApiCall<JsonAllBlog>

    @GET("get-promotion")
    fun getPromotion(): ApiCall<JsonPromotion>

    @GET("cms-data")
    fun getCmsData(): ApiCall<JsonCmsData>
}
