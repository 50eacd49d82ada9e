/*
 * Declares three GET endpoints without parameters, for home, partnership and drawer data, each
 * returning an ApiCall of its response model.
 */
package app.network.api

import app.network.ApiCall
import com.evneren.gdlottos.server.response.JsonDrawerNavData
import com.evneren.gdlottos.server.response.JsonHome
import com.evneren.gdlottos.server.response.JsonPartnership
import retrofit2.http.GET

interface HomeApi {

    @GET("home")
    fun getHome(): ApiCall<JsonHome>

    @GET("partnership-data")
    fun getPartnershipData(): ApiCall<JsonPartnership>

    @GET("drawer-nav-data")
    fun getDrawerNavData(): ApiCall<JsonDrawerNavData>
}
