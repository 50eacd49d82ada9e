/*
 * Hosts the main screen: home, join, login, wallet, profile and live chat entries plus a drawer,
 * with the selected page's fragment shown in fragmentContainer. onCreate first reads an optional
 * OPEN_TYPE extra into menuRelay, then inflates and binds the layout. setupViewModel connects
 * throttled clicks, the loading and error signals and the shared event stream to MainViewModel.
 * Menu, login and register states and one-off events are observed back through the consumer
 * classes. viewCreated fires last, once every subscription exists.
 */
package com.evneren.gdlottos.module.main.ui.activity

import android.os.Bundle
import app.ui4.BaseActivity
import app.ui.binding.ItemListBinding
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.main.model.MainMenuModel
import app.model.PageType
import app.main2.MainEventObserver
import app.ui.callbacks.MainMenuAnimConsumer
import app.ui.callbacks.MainMenuConsumer
import app.ui.callbacks.MainVisibilityConsumer
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.ui.callbacks.MainActionConsumer
import app.ui.CallbackDispatcher
import app.main2.MainClickObserver
import app.main2.MainViewModel

class MainActivity : BaseActivity() {

    private val viewModel: MainViewModel by viewModel()
    private lateinit var binding: ItemListBinding
    private val menuRelay = RxViewUtil.createBehaviorSubject<PageType>()
    private val viewCreated = RxViewUtil.createPublishSubject<Unit>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // OPEN_TYPE must hold the exact name of a PageType constant. valueOf throws
        // IllegalArgumentException for any other string, and that exception is caught and printed,
        // so the screen opens without a preselected page.
        intent?.getStringExtra("OPEN_TYPE")?.let {
            try {
                // This emission happens before setupViewModel subscribes to menuRelay. It reaches
                // MainEventObserver only if the relay keeps its latest value for later
                // subscribers, as a behavior subject does.
                menuRelay.onNext(PageType.valueOf(it))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        binding = ItemListBinding.inflate(layoutInflater)
        bindLayout(binding)
        observeViewModel(viewModel)
        binding.setupViewModel(viewModel)
        viewCreated.onNext(Unit)
    }

    override fun getToolbarTitle(): String = ""

    override fun showHomeAsUp(): Boolean = false

    // Shows the menu's fragment in the container when the menu is selected
    fun showMenuFragment(model: MainMenuModel) {
        // Unselected models, and selected ones with a null fragment, leave the container
        // unchanged.
        if (model.isSelected) {
            val menu = model.fragment ?: return
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, menu)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        const val DEFAULT_VALUE_L = 0L
    }

    private fun ItemListBinding.setupViewModel(viewModel: MainViewModel) {

        // The disposeBag is handed over before the first subscribe call, so the view model holds
        // it for every subscription below.
        viewModel.lifecycleDisposable.onNext(disposeBag)
        viewModel.subscribe(menuRelay, MainEventObserver(viewModel, 0))
        viewModel.subscribe(viewCreated, MainClickObserver(viewModel, 2))
        viewModel.subscribe(showLoadingSignal, MainEventObserver(viewModel, 3))
        viewModel.subscribe(showErrorSignal, MainClickObserver(viewModel, 3))
        // Every menu entry and the drawer send clicks through throttleClicks with a 500L window,
        // so a burst of taps on one entry does not reach the view model repeatedly.
        viewModel.subscribe(RxViewUtil.throttleClicks(homeLayout, 500L), MainEventObserver(viewModel, 4))
        viewModel.subscribe(RxViewUtil.throttleClicks(joinNowLayout, 500L), MainClickObserver(viewModel, 4))
        viewModel.subscribe(RxViewUtil.throttleClicks(loginLayout, 500L), MainEventObserver(viewModel, 5))
        viewModel.subscribe(RxViewUtil.throttleClicks(walletLayout, 500L), MainClickObserver(viewModel, 5))
        viewModel.subscribe(RxViewUtil.throttleClicks(profileLayout, 500L), MainClickObserver(viewModel, 0))
        viewModel.subscribe(RxViewUtil.throttleClicks(liveChatLayout, 500L), MainEventObserver(viewModel, 1))
        viewModel.subscribe(
            RxViewUtil.throttleClicks(itemBinding.drawerLayout, 500L),
            MainClickObserver(viewModel, 1)
        )
        // Events from the view model's eventSubscribeManager are routed into the same observer
        // type as the menu clicks, with their own tag.
        viewModel.subscribe(viewModel.eventSubscribeManager.events, MainEventObserver(viewModel, 2))

        observe(viewModel.loggedIn, MainVisibilityConsumer(this, 0))
        observe(viewModel.homeMenu, MainMenuConsumer(this, this@MainActivity, 0))
        observe(viewModel.joinMenu, MainMenuAnimConsumer(this, this@MainActivity, 0))
        observe(viewModel.loginMenu, MainMenuConsumer(this, this@MainActivity, 1))
        observe(viewModel.walletMenu, MainMenuConsumer(this, this@MainActivity, 2))
        observe(viewModel.profileMenu, MainMenuAnimConsumer(this, this@MainActivity, 1))
        observe(viewModel.liveChatMenu, MainMenuAnimConsumer(this@MainActivity, this))
        observe(viewModel.regularRegisterEnabled, MainVisibilityConsumer(this, 1))

        observe(viewModel.dismissEvent, MainActionConsumer(this@MainActivity, 1))
        observe(viewModel.refreshEvent, CallbackDispatcher(this@MainActivity, 24))
        observe(viewModel.messageEvent, MainActionConsumer(this@MainActivity, 0))
    }

}
