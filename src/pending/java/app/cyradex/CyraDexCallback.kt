/*
 * Turns a server reply or a UI event into follow-up work, with kind choosing the branch and with
 * target and extra cast to what that branch needs. Kinds 0 and 4 pass the reply to
 * BaseViewModel.checkResponse with a fixed number, and kind 3 passes it to checkResult together
 * with the status test. On success they update the stored user where needed, log a named event
 * through appsFlyerManager and post an ActionEvent. Kinds 1 and 2 ignore the reply and act on a
 * captured Article or Category, and any other kind forwards a Float reply as progress to a
 * LottieAnimatorSwipeRefreshLayout.
 */
package app.cyradex

import android.content.Context
import android.content.Intent
import app.article.ui.ArticleListFragment
import app.blog.ArticleViewHolder
import app.device.ActionEventBus
import app.device.ActionType
import app.listener.TaggedDelegate
import app.main2.PackageViewModel
import app.ui.GenericDelegate
import app.ui4.BaseViewModel
import app.util.TextFormatUtil
import app.viewmodel.WithdrawalViewModel
import com.evneren.gdlottos.common.data.AppsFlyerData
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.body.PlaceBetParam
import com.evneren.gdlottos.server.body.SubmitWithdrawalParams
import com.evneren.gdlottos.server.body.UpdatePackageParam
import com.evneren.gdlottos.server.response.Article
import com.evneren.gdlottos.server.response.Category
import com.evneren.gdlottos.server.response.JsonBet
import com.evneren.gdlottos.server.response.JsonPostPackage
import com.evneren.gdlottos.server.response.JsonSubmitWithdrawal
import java.util.HashMap

/**
 * Implements (Any) -> Unit so it can be used as a plain callback; a target, extra or reply whose
 * type differs from what its branch casts to throws ClassCastException.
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
                if (BaseViewModel.checkResponse(vm, json, 3)) {
                    val af = vm.appsFlyerManager
                    af.logEvent(AppsFlyerData("bet1", HashMap<String, Any?>().also { m ->
                        m["gdlottos_currency"] = af.sessionManager.getCurrency().toString()
                        // A missing user records the username as the text null.
                        m["gdlottos_username"] = af.sessionManager.getUser()?.username.toString()
                        m["gdlottos_bet_data"] = param.betData.toString()
                        m["gdlottos_bet_date_d"] = param.betDateD.toString()
                        m["gdlottos_bet_date_format"] = param.betDateFormat.toString()
                        m["gdlottos_bet_total_amount"] = param.betTotalAmount.toString()
                        m["gdlottos_pool_side"] = param.poolSide.toString()
                        m["gdlottos_provider_id"] = param.providerId.toString()
                    }))
                    // Without data in the reply, the bet is logged but no event is posted and
                    // betCover is given nothing.
                    json.data?.let { data ->
                        vm.eventSubscribeManager.post(ActionEvent(ActionType.BET_ONE_PLACE_BET))
                        vm.betCover.f(data)
                    }
                }
            }
            1 -> {
                ((target as TaggedDelegate<Any?>).target as ArticleListFragment).selectedArticleHolder.f(extra as Article)
            }
            2 -> {
                val category = extra as Category
                val viewHolder = (target as GenericDelegate<Any?>).target as ArticleViewHolder
                val id = category.key
                // Reading value of the Lazy creates the bus on first use if the holder has not
                // already done so.
                val eventSubscribeManager = (viewHolder.eventSubscribeManagerLazy as Lazy<*>).value as ActionEventBus
                // The category key travels in the Intent under STRING, for listeners of
                // BLOG_CATEGORY_ID.
                eventSubscribeManager.post(
                    ActionEvent(
                        ActionType.BLOG_CATEGORY_ID,
                        Intent().putExtra("STRING", id),
                    ),
                )
            }
            3 -> {
                val vm = target as PackageViewModel
                val param = extra as UpdatePackageParam
                val resp = p1 as JsonPostPackage
                // The status test is computed before the call, so a null data or status is passed
                // as false.
                if (vm.checkResult(resp, (resp.data?.status == true), true)) {
                    val cover = vm.sessionManager.getUser()
                    // The flag is cleared on the stored user and written back; with no user,
                    // setUser receives null.
                    cover?.selectPackageFlag = false
                    vm.sessionManager.setUser(cover)
                    val af = vm.appsFlyerManager
                    af.logEvent(AppsFlyerData("choose_package", HashMap<String, Any?>().also { m ->
                        m["gdlottos_currency"] = af.sessionManager.getCurrency().toString()
                        m["gdlottos_username"] = af.sessionManager.getUser()?.username.toString()
                        m["gdlottos_rank_id"] = param.rankId.toString()
                    }))
                    vm.eventSubscribeManager.post(ActionEvent(ActionType.UPDATE_HOME))
                    vm.successEvent.f(Unit)
                }
            }
            4 -> {
                val vm = target as WithdrawalViewModel
                val param = extra as SubmitWithdrawalParams
                val json = p1 as JsonSubmitWithdrawal
                if (BaseViewModel.checkResponse(vm, json, 1)) {
                    json.message
                    val cover = vm.sessionManager.getUser()
                    // A reply without data sets the stored balance to null.
                    cover?.balance = json.data?.balance
                    vm.sessionManager.setUser(cover)
                    // The user is read again after setUser, so the text shows the saved balance; a
                    // null balance gives the text null.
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
            else -> {
                // Every kind outside 0 to 4 reaches this call, so the reply here must be a Float
                // and extra must be a Context.
                LottieAnimatorSwipeRefreshLayout.onProgressChanged(
                    target as LottieAnimatorSwipeRefreshLayout,
                    extra as Context,
                    p1 as Float,
                )
            }
        }
    }
}
