package app.main

import app.util.f
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.home.model.HomeMenuModel
import com.evneren.gdlottos.server.response.ErrorInfo
import com.evneren.gdlottos.server.response.JsonHome
import com.evneren.gdlottos.server.response.JsonPartnership
import enums.HomeMenuType

/**
 * The home requests' other handlers, picked by [handlerCase]: 0 takes the home answer (banners and
 * announcements, the menu grid, the signed-in user's currency, the CMS running text, then the
 * drawer-nav data with its products and links), 1 takes partnership-data and opens the
 * partnerships popup, and every other case is an ErrorInfo.
 */
class HomeResponseHandler(
    val viewModel: HomeViewModel,
    val handlerCase: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (handlerCase) {
            0 -> {
                val result = data as JsonHome
                if (viewModel.checkResponse(result)) {
                    viewModel.viewState.f(app.ui4.ViewState.SUCCESS)
                    val sessionManager = viewModel.sessionManager
                    // Only a signed-in user has a wallet: an empty balance shows the sign-in hint.
                    if (!sessionManager.currentUser()?.accessToken.isNullOrEmpty()) {
                        viewModel.selectedCurrency.f(sessionManager.currency)
                    } else {
                        viewModel.messageState.f("")
                    }
                    viewModel.homeMenus.f(
                        arrayListOf(
                            HomeMenuModel(R.string.home_menu_hot_number, R.drawable.home_menu_icon, HomeMenuType.HOT_NUMBER),
                            HomeMenuModel(R.string.home_menu_partnership, R.drawable.home_menu_icon, HomeMenuType.PARTNERSHIP),
                            HomeMenuModel(R.string.home_menu_promotion, R.drawable.home_menu_icon, HomeMenuType.PROMOTION),
                            HomeMenuModel(R.string.home_menu_blog, R.drawable.home_menu_icon, HomeMenuType.BLOG),
                            HomeMenuModel(R.string.home_menu_referral, R.drawable.home_menu_icon, HomeMenuType.REFERRAL),
                            HomeMenuModel(R.string.home_menu_history, R.drawable.home_menu_icon, HomeMenuType.HISTORY),
                        )
                    )
                    // homeData is set before the drawer-nav data arrives, because its handler
                    // (HomeResultHandler 3) reads the announcements from it.
                    result.data?.let { viewModel.homeData.f(it) }
                    sessionManager.cmsData?.scrollingMessage?.let { viewModel.announcementText.f(it) }
                    viewModel.launchRequest(
                        viewModel.homeRepo.api.getDrawerNavData(),
                        HomeResultHandler(viewModel, 3),
                        HomeResultHandler(viewModel, 1)
                    )
                }
            }
            1 -> {
                val result = data as JsonPartnership
                if (viewModel.checkResponse(result)) {
                    result.data?.let { viewModel.openPartnershipEvent.f(it) }
                }
            }
            else -> {
                val result = data as ErrorInfo
                viewModel.handleError(result, true)
            }
        }
    }
}
