/*
 * Holds the state of the main screen: the current page, login flags, one menu model per bottom
 * entry, and event subjects. MainClickObserver and MainEventObserver set currentPage and then call
 * updateMenu, which rebuilds all six menu models from it. fetchData starts the CMS request and
 * routes its outcome to the response and callback handlers.
 */
package app.main2

import android.app.Application
import app.callback.ResponseHandler
import app.device.ActionEventBus
import app.device.ResourceHelper
import app.device.SessionManager
import app.model.PageType
import app.network.api.PackageApi
import app.repository.MainRepository
import app.article.ui.SectionListFragment
import app.register.RegisterFragment
import app.register.SocialLoginFragment
import app.ui.EditProfileFragment
import app.ui3.BetTabsFragment
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.network.ConfigHolder
import app.util.f
import app.util.k
import app.util.RxViewUtil
import com.evneren.gdlottos.module.main.model.MainMenuModel
import wallet.history.WalletFragment
import kotlin.Unit

class MainViewModel(
    application: Application, val sessionManager: SessionManager, val resourceManager: ResourceHelper,
    val mainRepository: MainRepository, val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    /**
     * Behavior subjects keep their latest value for late subscribers; publish subjects carry
     * one-shot events.
     */
    val pageEvent: io.reactivex.rxjava3.subjects.BehaviorSubject<PageType> = RxViewUtil.valueSubject()
    /**
     * Recomputed by MainClickObserver type 2 from whether the stored access token is non-empty.
     */
    val loggedIn: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = RxViewUtil.valueSubject()
    /**
     * The page updateMenu compares against; the observers call f on it only when the page changes.
     */
    val currentPage: io.reactivex.rxjava3.subjects.BehaviorSubject<PageType> = RxViewUtil.valueSubject()
    val homeMenu: io.reactivex.rxjava3.subjects.BehaviorSubject<MainMenuModel> = RxViewUtil.valueSubject()
    val joinMenu: io.reactivex.rxjava3.subjects.BehaviorSubject<MainMenuModel> = RxViewUtil.valueSubject()
    val loginMenu: io.reactivex.rxjava3.subjects.BehaviorSubject<MainMenuModel> = RxViewUtil.valueSubject()
    val walletMenu: io.reactivex.rxjava3.subjects.BehaviorSubject<MainMenuModel> = RxViewUtil.valueSubject()
    val profileMenu: io.reactivex.rxjava3.subjects.BehaviorSubject<MainMenuModel> = RxViewUtil.valueSubject()
    val liveChatMenu: io.reactivex.rxjava3.subjects.BehaviorSubject<MainMenuModel> = RxViewUtil.valueSubject()
    /**
     * True only when registration is allowed, with a missing setting counting as true, and nobody
     * is logged in.
     */
    val regularRegisterEnabled: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = RxViewUtil.valueSubject()
    val refreshEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.eventSubject()
    val dismissEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.eventSubject()
    override val messageEvent: io.reactivex.rxjava3.subjects.PublishSubject<String> = RxViewUtil.eventSubject()

    /**
     * Each call rebuilds all six models with new fragment instances. Since each compares
     * currentPage with a different PageType, at most one model is checked; a page outside the six,
     * or none at all, leaves all unchecked.
     */
    fun updateMenu() {
        val homeChecked = (currentPage.k() == PageType.HOME)
        // The same resource ids are passed for every menu, so each checked flag alone chooses
        // between the two values getStateValue returns.
        val homeMenuModel = MainMenuModel(
            resourceManager.getStateValue(2131034173, homeChecked, 2131034191),
            resourceManager.getStateValue(2131034204, homeChecked, 2131034191),
            homeChecked, BetTabsFragment()
        )
        // The menus are sent in a fixed order, home first and live chat last.
        homeMenu.f(homeMenuModel)

        val joinChecked = (currentPage.k() == PageType.JOIN_NOW)
        val joinMenuModel = MainMenuModel(
            resourceManager.getStateValue(2131034173, joinChecked, 2131034191),
            resourceManager.getStateValue(2131034204, joinChecked, 2131034191),
            joinChecked, SocialLoginFragment()
        )
        joinMenu.f(joinMenuModel)

        val loginChecked = (currentPage.k() == PageType.LOGIN)
        val loginMenuModel = MainMenuModel(
            resourceManager.getStateValue(2131034173, loginChecked, 2131034191),
            resourceManager.getStateValue(2131034204, loginChecked, 2131034191),
            loginChecked, RegisterFragment()
        )
        loginMenu.f(loginMenuModel)

        val walletChecked = (currentPage.k() == PageType.WALLET)
        val walletMenuModel = MainMenuModel(
            resourceManager.getStateValue(2131034173, walletChecked, 2131034191),
            resourceManager.getStateValue(2131034204, walletChecked, 2131034191),
            walletChecked, WalletFragment()
        )
        walletMenu.f(walletMenuModel)

        val profileChecked = (currentPage.k() == PageType.PROFILE)
        val profileMenuModel = MainMenuModel(
            resourceManager.getStateValue(2131034173, profileChecked, 2131034191),
            resourceManager.getStateValue(2131034204, profileChecked, 2131034191),
            profileChecked, EditProfileFragment()
        )
        profileMenu.f(profileMenuModel)

        val liveChatChecked = (currentPage.k() == PageType.LIVECHAT)
        val liveChatMenuModel = MainMenuModel(
            resourceManager.getStateValue(2131034173, liveChatChecked, 2131034191),
            resourceManager.getStateValue(2131034204, liveChatChecked, 2131034191),
            liveChatChecked, SectionListFragment()
        )
        liveChatMenu.f(liveChatMenuModel)
    }

    /**
     * Each call starts a new request, even when one is already running.
     */
    fun fetchData() {
        // LOADING is set before the request; ResponseHandler kind 20 and CallbackHandler kind 20
        // receive the outcome.
        viewState.f(ViewState.LOADING)
        observe(ConfigHolder.create(PackageApi::class.java, 60L).getCmsData(), ResponseHandler(this, 20), app.callback.CallbackHandler(this, 20))
    }
}
