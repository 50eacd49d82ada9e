/*
 * Reacts to Unit signals according to kind. Kind 0 shows the current username as a toast, kinds 1
 * and 2 reload, kind 3 forwards to loadingEvent and other kinds forward to refreshEvent.
 */
package app.callback

import app.util.f
import app.util.k

class AccountUpdateConsumer(private val viewModel: ProfileViewModel, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any) {
        val it = o as Unit
        when (kind) {
            0 -> { viewModel.userData.k()?.username?.let { viewModel.toastEvent.f(it) } }
            1 -> { viewModel.loadData() }
            2 -> { viewModel.loadData() }
            3 -> { viewModel.loadingEvent.f(it) }
            else -> { viewModel.refreshEvent.f(it) }
        }
    }
}
