/*
 * Runs one of several response or click handlers, chosen by kind at construction, casting binding
 * and params for that branch and the invoke argument as the payload. Kind 1 handles a
 * place-bet-two response: it updates the cached balance, shows it, sends a "bet2" analytics event
 * and posts BET_TWO_PLACE_BET. Kind 2 handles a click on the announcement checkbox. Any other kind
 * handles a deposit response. Every branch returns Unit.
 */
package app.ui.holder

import app.util.f
import android.view.View
import app.cyradex.BetTwoViewModel
import app.device.ActionType
import app.ui3.AnnouncementTabsFragment
import app.ui.binding.BetItemBinding
import app.util.TextFormatUtil
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.body.PlaceBetTwoParam
import com.evneren.gdlottos.server.response.JsonBetTwo
import app.viewmodel.DepositViewModel

import com.evneren.gdlottos.common.data.AppsFlyerData

import com.evneren.gdlottos.server.body.AddDepositParams

import com.evneren.gdlottos.server.response.RootResponse

import java.util.HashMap

class ActionHandler(
    private val kind: Int,
    private val binding: Any,
    private val params: Any,
) : (Any) -> Any {
    /**
     * kind decides how binding and params are cast: 1 bet-two result, 2 checkbox click, else
     * deposit result.
     */
    operator override fun invoke(param: Any): Any = when (kind) {
        // A kind that does not match the argument types fails here with ClassCastException.
        1 -> run { val cm = binding as BetTwoViewModel; val body = params as PlaceBetTwoParam
            val res = param as JsonBetTwo
            // All side effects below run only when checkResponse accepts the response.
            if (cm.checkResponse(res)) {
                val sessionManager = cm.sessionManager
                // A response with null data sets the cached balance to null; nothing changes when
                // there is no user cover.
                sessionManager.getUserCover()?.apply { balance = res.data?.balance }
                // With no user cover or a null balance, the template yields the text "null" rather
                // than an empty string.
                cm.displayText.f("${sessionManager.getUserCover()?.balance?.let { TextFormatUtil.formatAmount(sessionManager.getCurrency(), 14, it) }}")
                val appsFlyerManager = cm.appsFlyerManager
                val map = HashMap<String, String>()
                val trackerSession = appsFlyerManager.sessionManager
                // String templates turn null fields into the text "null", so every map value is
                // non-null.
                map["gdlottos_currency"] = trackerSession.getCurrency().toString()
                map["gdlottos_username"] = "${trackerSession.getUserCover()?.username}"
                map["gdlottos_custom_round_data"] = "${body.customRoundData}"
                map["gdlottos_bet_type"] = "${body.betType}"
                map["gdlottos_is_abs_three_pm"] = "${body.isAbsThreePm}"
                appsFlyerManager.trackEvent(AppsFlyerData("bet2", map))
                cm.eventSubscribeManager.post(ActionEvent(ActionType.BET_TWO_PLACE_BET))
                // Only non-null nested data is forwarded.
                res.data?.data?.let { cm.betSuccess.f(it) }
            }
            Unit
        }
        // The checkbox is read when the click arrives, so the subject gets its current checked
        // state; the view is only cast.
        2 -> run { val f = binding as AnnouncementTabsFragment; val v = params as BetItemBinding; param as View; f.doNotShowAgainSubject.f(v.doNotShowAgainCheckBox.isChecked); Unit }
        else -> run { val cm = binding as DepositViewModel; val body = params as AddDepositParams
            val res = param as RootResponse
            if (cm.checkResponse(res)) {
                val appsFlyerManager = cm.appsFlyerManager
                val amount = body.amount
                val map = HashMap<String, String>()
                val trackerSession = appsFlyerManager.sessionManager
                map["gdlottos_currency"] = trackerSession.getCurrency().toString()
                map["gdlottos_username"] = "${trackerSession.getUserCover()?.username}"
                // The amount comes from the request body, not from the response.
                map["gdlottos_amount"] = "$amount"
                appsFlyerManager.trackEvent(AppsFlyerData("deposit_success", map))
                res.message?.let { cm.showMessage.f(it) }
            }
            Unit
        }
    }
}
