/*
 * Each instance handles one kind of input: `t` is cast to the type that `type` expects, and the
 * input becomes either a signal on a HomeViewModel subject or a request the view model runs. Every
 * type other than 0, 2, 3, 4 and 5 goes to the last branch.
 */
package app.main

import app.device.ActionType
import app.util.f
import app.util.k
import com.evneren.gdlottos.manager.ActionEvent
import enums.HomeMenuType
import io.reactivex.rxjava3.functions.Consumer

/**
 * BetTabsFragment's other inputs into [HomeViewModel], picked by [type]: 0 a tapped menu cell
 * (its position), 2 the balance refresh icon, 3 the app's events, 4 success, 5 the Bet One
 * shortcut, 6 the Bet Three shortcut.
 */
class HomeEventConsumer(val viewModel: HomeViewModel, val type: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            0 -> {
                val position = t as Int
                // The tapped position is looked up in the current menu list. If the menus are not
                // loaded yet, or the position is out of range (e.g. 6 with six menus), the type is
                // null and the tap does nothing.
                when (viewModel.homeMenus.k()?.getOrNull(position)?.type) {
                    HomeMenuType.HOT_NUMBER -> viewModel.refreshEvent.f(Unit)
                    // HomeResponseHandler 1 takes the partnership answer and opens the popup.
                    // HomeResponseHandler 2 handles the request's ErrorInfo.
                    HomeMenuType.PARTNERSHIP -> viewModel.launchRequest(
                        viewModel.homeRepo.api.getPartnershipData(),
                        HomeResponseHandler(viewModel, 1),
                        HomeResponseHandler(viewModel, 2)
                    )
                    HomeMenuType.PROMOTION -> viewModel.openNotificationEvent.f(Unit)
                    HomeMenuType.BLOG -> viewModel.openRegisterEvent.f(Unit)
                    HomeMenuType.REFERRAL -> viewModel.openLoginEvent.f(Unit)
                    HomeMenuType.HISTORY -> viewModel.showLoadingEvent.f(false)
                    null -> Unit
                }
            }
            // The balance belongs to a signed-in user only.
            2, 4 -> if (viewModel.selectedCurrency.k() != null) viewModel.refreshWallet(false)
            // BO_REFRESH reloads all the home data. The listed wallet and bet actions refresh only
            // the balance, and other actions are ignored.
            3 -> when ((t as ActionEvent).action) {
                ActionType.BO_REFRESH -> viewModel.loadHomeData()
                ActionType.DEPOSIT_FINISH, ActionType.WALLET_BALANCE, ActionType.BET_ONE_PLACE_BET,
                ActionType.BET_TWO_PLACE_BET, ActionType.BET_THREE_PLACE_BET -> if (viewModel.selectedCurrency.k() != null) viewModel.refreshWallet(true)
                else -> Unit
            }
            5 -> viewModel.openDrawerEvent.f(Unit)
            else -> viewModel.openHistoryEvent.f(Unit)
        }
    }
}
