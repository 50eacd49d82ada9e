/*
 * Turns clicks from the main screen into MainViewModel updates; type picks the action and the
 * emitted value is ignored. Three types move currentPage to PROFILE, JOIN_NOW or WALLET and
 * rebuild the menus; the others send refreshEvent, reload, or recompute the login flags before
 * reloading.
 */
package app.main2

import app.model.PageType
import app.util.f
import app.util.k
import kotlin.Unit

class MainClickObserver(val viewModel: MainViewModel, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(p0: Any) {
        val viewModel = viewModel
        when (type) {
            0 -> {
                val a = viewModel.currentPage.k()
                val b = PageType.PROFILE
                // The page from k() is compared first, so choosing the page already current
                // neither calls f nor rebuilds the menus.
                if (a != b) {
                    viewModel.currentPage.f(b)
                    viewModel.updateMenu()
                }
            }

            1 -> {
                viewModel.refreshEvent.f(Unit)
            }

            2 -> {
                val viewModel = viewModel
                viewModel.loggedIn.f(!viewModel.sessionManager.getUserCover()?.accessToken.isNullOrEmpty())
                // A missing regularRegister counts as true; the flag reads loggedIn, so it depends
                // on the line above running first.
                viewModel.regularRegisterEnabled.f((viewModel.sessionManager.getMasterDataCover()?.regularRegister ?: true) && viewModel.loggedIn.k() == false)
                viewModel.fetchData()
            }

            3 -> {
                viewModel.fetchData()
            }

            4 -> {
                val a = viewModel.currentPage.k()
                val b = PageType.JOIN_NOW
                if (a != b) {
                    viewModel.currentPage.f(b)
                    viewModel.updateMenu()
                }
            }

            else -> {
                val a = viewModel.currentPage.k()
                val b = PageType.WALLET
                if (a != b) {
                    viewModel.currentPage.f(b)
                    viewModel.updateMenu()
                }
            }
        }
    }
}
