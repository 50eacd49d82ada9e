package app.bet

import app.cyradex.BetTwoViewModel
import app.device.ActionType
import app.util.f
import com.evneren.gdlottos.common.data.AppsFlyerData
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.body.PlaceBetTwoParam
import com.evneren.gdlottos.server.response.JsonBetTwo
import java.util.HashMap

/**
 * The answer of place-bet-two for bet two (kind 1): logs the AppsFlyer "bet2" event, announces
 * BET_TWO_PLACE_BET and hands the order to the screen, as CyraDexCallback 0 does for bet one.
 */
class BetResultCallback(val kind: Int, val target: Any, val param: PlaceBetTwoParam) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val vm = target as BetTwoViewModel
        val json = p1 as JsonBetTwo
        if (vm.checkResponse(json)) {
            val af = vm.appsFlyerManager
            af.logEvent(AppsFlyerData("bet2", HashMap<String, Any?>().also { m ->
                m["gdlottos_currency"] = af.sessionManager.getCurrency()
                m["gdlottos_username"] = af.sessionManager.getUser()?.username.toString()
                m["gdlottos_ticket"] = param.ticket.toString()
            }))
            json.data?.let { data ->
                vm.eventSubscribeManager.post(ActionEvent(ActionType.BET_TWO_PLACE_BET))
                data.data?.let { vm.betSuccess.f(it) }
            }
        }
    }
}
