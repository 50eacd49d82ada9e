package app.repository

import app.network.ApiCall
import app.network.ConfigHolder
import app.network.api.BetApi
import com.evneren.gdlottos.server.body.CheckOrderParam
import com.evneren.gdlottos.server.body.PlaceBetTwoParam
import com.evneren.gdlottos.server.response.JsonBetTwo
import com.evneren.gdlottos.server.response.JsonCheckOrder

/**
 * The bet repository: [BetApi] under the names callers read, and the two calls made on it directly.
 */
class BetRepository {
    val service: BetApi get() = ConfigHolder.create(BetApi::class.java, 60)
    val betService: BetApi get() = service
    val betTwoService: BetApi get() = service
    val apiService: BetApi get() = service

    fun placeBet(param: PlaceBetTwoParam): ApiCall<JsonBetTwo> = service.placeBetTwo(param)
    fun checkOrder(param: CheckOrderParam): ApiCall<JsonCheckOrder> = service.checkOrder(param)
}
