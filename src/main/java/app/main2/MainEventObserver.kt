/*
 * Turns app and bus events into MainViewModel updates, with type choosing the reaction. Type 0
 * forwards the value to pageEvent. Types 1, 4 and every unmatched type move currentPage to
 * LIVECHAT, HOME or LOGIN and rebuild the menus. Type 2 checks the action of an ActionEvent, and
 * type 3 reloads data.
 */
package app.main2

import app.device.ActionType
import app.model.PageType
import app.util.f
import app.util.k
import com.evneren.gdlottos.manager.ActionEvent
import kotlin.Unit

class MainEventObserver(val viewModel: MainViewModel, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(any: Any) {
        val viewModel = viewModel
        when (type) {
            // The value must be a PageType; any other type throws ClassCastException.
            0 -> viewModel.pageEvent.f(any as PageType)
            1 -> {
                val a = viewModel.currentPage.k()
                val b = PageType.LIVECHAT
                if (a != b) {
                    viewModel.currentPage.f(b)
                    viewModel.updateMenu()
                }
            }

            2 -> {
                // Only DEFAULT leads to the login page; every other action is ignored.
                when ((any as ActionEvent).action) {
                    ActionType.DEFAULT -> {
                        val a = viewModel.currentPage.k()
                        val b = PageType.LOGIN
                        if (a != b) {
                            viewModel.currentPage.f(b)
                            viewModel.updateMenu()
                        }
                    }

                    else -> Unit
                }
            }

            3 -> {
                viewModel.fetchData()
            }

            // Rebuilding happens only on a change, so repeated events for the current page do
            // nothing.
            4 -> {
                val a = viewModel.currentPage.k()
                val b = PageType.HOME
                if (a != b) {
                    viewModel.currentPage.f(b)
                    viewModel.updateMenu()
                }
            }

            else -> {
                val a = viewModel.currentPage.k()
                val b = PageType.LOGIN
                if (a != b) {
                    viewModel.currentPage.f(b)
                    viewModel.updateMenu()
                }
            }
        }
    }
}
