/*
 * Declares the betting endpoints as a Retrofit interface, each returning an ApiCall of its own
 * response model. Except for rebuyBet, every call that sends a body takes a non-null parameter, so
 * Kotlin callers must build that object first.
 */
package app.network.api

import app.network.ApiCall
import com.evneren.gdlottos.server.body.CheckOrderParam
import com.evneren.gdlottos.server.body.PlaceBetParam
import com.evneren.gdlottos.server.body.PlaceBetTwoParam
import com.evneren.gdlottos.server.body.ReBuyCancelBetParam
import com.evneren.gdlottos.server.response.JsonBet
import com.evneren.gdlottos.server.response.JsonBet2LotteryPool
import com.evneren.gdlottos.server.response.JsonCyraDexMasterData
import com.evneren.gdlottos.server.response.JsonBetTwo
import com.evneren.gdlottos.server.response.JsonCancelBet
import com.evneren.gdlottos.server.response.JsonCheckOrder
import com.evneren.gdlottos.server.response.JsonReBet
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BetApi {

    @GET("retrieve-lottery-pool-list")
    fun getRetrieveLotteryPoolList(): ApiCall<JsonBet2LotteryPool>

    /**
     * rebuyBet and cancelBet share ReBuyCancelBetParam, but only rebuyBet accepts null for it.
     */
    @POST("rebuy-bet")
    fun rebuyBet(
        @Body params: ReBuyCancelBetParam?,
    ): ApiCall<JsonReBet>

    @GET("get-bet-master-data")
    fun getBetMasterData(): ApiCall<JsonCyraDexMasterData>

    @POST("cancel-bet")
    fun cancelBet(
        @Body params: ReBuyCancelBetParam,
    ): ApiCall<JsonCancelBet>

    @POST("check-order")
    fun checkOrder(
        @Body params: CheckOrderParam,
    ): ApiCall<JsonCheckOrder>

    /**
     * place-bet-two has its own parameter and response types, separate from place-bet.
     */
    @POST("place-bet-two")
    fun placeBetTwo(
        @Body params: PlaceBetTwoParam,
    ): ApiCall<JsonBetTwo>

    @POST("place-bet")
    fun placeBet(
        @Body params: PlaceBetParam,
    ): ApiCall<JsonBet>
}
