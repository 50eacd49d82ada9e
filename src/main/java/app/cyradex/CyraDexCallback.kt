/*
 * Turns a server reply or a UI tap into follow-up work, with kind choosing the branch and with
 * target and extra cast to what that branch needs. Kinds 0, 3 and 4 first pass the reply to the
 * view model's checkResponse and stop if it fails. On success they update the stored user where
 * needed, log a named event through appsFlyerManager with the currency, the username and the
 * request fields, and then post an ActionEvent for other listeners. Kind 1 ignores the reply and
 * hands the captured Article to the list fragment behind a TaggedDelegate, and any other kind does
 * nothing.
 */
package app.cyradex

import app.device.ActionType
import app.ui4.BaseViewModel
import com.evneren.gdlottos.common.data.AppsFlyerData
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.body.PlaceBetParam
import com.evneren.gdlottos.server.response.JsonBet
import java.util.HashMap
import app.viewmodel.WithdrawalViewModel
import com.evneren.gdlottos.server.body.SubmitWithdrawalParams
import com.evneren.gdlottos.server.response.JsonSubmitWithdrawal
import app.util.TextFormatUtil
import app.util.f
import app.listener.TaggedDelegate
import app.article.ui.ArticleListFragment
import com.evneren.gdlottos.server.response.Article

/**
 * Implements (Any) -> Unit so an instance can stand where a plain callback is expected; a target,
 * extra or reply whose type differs from what its branch casts to throws ClassCastException.
 */
class CyraDexCallback(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val vm = target as CyraDexViewModel
                val param = extra as PlaceBetParam
                val json = p1 as JsonBet
                if (vm.checkResponse(json)) {
                    val af = vm.appsFlyerManager
                    af.logEvent(AppsFlyerData("bet1", HashMap<String, Any?>().also { m ->
                        m["gdlottos_currency"] = af.sessionManager.getCurrency().toString()
                        // A missing user makes username null, which toString records as the text
                        // null rather than leaving the key out.
                        m["gdlottos_username"] = af.sessionManager.getUser()?.username.toString()
                        m["gdlottos_bet_data"] = param.betData.toString()
                        m["gdlottos_bet_date_d"] = param.betDateD.toString()
                        m["gdlottos_bet_date_format"] = param.betDateFormat.toString()
                        m["gdlottos_bet_total_amount"] = param.betTotalAmount.toString()
                        m["gdlottos_pool_side"] = param.poolSide.toString()
                        m["gdlottos_provider_id"] = param.providerId.toString()
                    }))
                    // The event is posted and betCover is given the data only when the reply
                    // carries data; a successful reply without it is logged but goes no further.
                    json.data?.let { data ->
                        vm.eventSubscribeManager.post(ActionEvent(ActionType.BET_ONE_PLACE_BET))
                        vm.betCover.f(data)
                    }
                }
            }
            1 -> {
                ((target as TaggedDelegate).target as ArticleListFragment).selectedArticleHolder.f(extra as Article)
            }
            3 -> {
                val vm = target as app.main2.PackageViewModel
                val param = extra as com.evneren.gdlottos.server.body.UpdatePackageParam
                val resp = p1 as com.evneren.gdlottos.server.response.JsonPostPackage
                // Both the generic response check and a true status in data are required; a null
                // data or status counts as failure.
                if (vm.checkResponse(resp) && (resp.data?.status == true)) {
                    // The saved choice ends the loading shown while it was sent.
                    vm.viewState.f(app.ui4.ViewState.WITHOUT_LOADING)
                    val cover = vm.sessionManager.getUser()
                    // Clearing the flag and passing the user back to setUser keeps the stored user
                    // in step with the choice; with no stored user, setUser receives null.
                    cover?.selectPackageFlag = false
                    vm.sessionManager.setUser(cover)
                    val af = vm.appsFlyerManager
                    af.logEvent(AppsFlyerData("choose_package", HashMap<String, Any?>().also { m ->
                        m["gdlottos_currency"] = af.sessionManager.getCurrency().toString()
                        m["gdlottos_username"] = af.sessionManager.getUser()?.username.toString()
                        m["gdlottos_rank_id"] = param.rankId.toString()
                    }))
                    vm.eventSubscribeManager.post(ActionEvent(ActionType.UPDATE_HOME))
                    vm.transactionList.f(Unit)
                }
            }
            4 -> {
                val vm = target as WithdrawalViewModel
                val param = extra as SubmitWithdrawalParams
                val json = p1 as JsonSubmitWithdrawal
                if (vm.checkResponse(json)) {
                    json.message
                    val cover = vm.sessionManager.getUser()
                    // The balance comes from the reply, so a reply without data sets the stored
                    // balance to null.
                    cover?.balance = json.data?.balance
                    vm.sessionManager.setUser(cover)
                    // The user is read again after setUser so the text shows the saved balance; a
                    // null balance makes the whole let null, and the text becomes null.
                    vm.balanceText.f(
                        vm.sessionManager.getUser()?.balance?.let {
                            TextFormatUtil.formatDecimal(vm.sessionManager.getCurrency(), 14, it)
                        }.toString(),
                    )
                    val af = vm.appsFlyerManager
                    af.logEvent(AppsFlyerData("withdraw", HashMap<String, Any?>().also { m ->
                        m["gdlottos_currency"] = af.sessionManager.getCurrency().toString()
                        m["gdlottos_username"] = af.sessionManager.getUser()?.username.toString()
                        m["gdlottos_bank_id"] = param.userBankId.toString()
                        m["gdlottos_amount"] = param.amount.toString()
                    }))
                    vm.eventSubscribeManager.post(ActionEvent(ActionType.UPDATE_PROFILE))
                    vm.removeBankEvent.f(Unit)
                }
            }
        }
    }
}
