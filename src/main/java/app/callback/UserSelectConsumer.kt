/*
 * Handles user-list inputs according to kind. Kind 0 selects the user at the emitted position,
 * which must lie within userList. Kind 1 reloads from page 1, and any other kind fetches the
 * current page without resetting it.
 */
package app.callback

import app.util.f
import app.util.k

class UserSelectConsumer(private val viewModel: UserListViewModel2, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val position = o as Int
                viewModel.userList.k()?.let { list ->
                    list.get(position)?.let { user -> viewModel.selectedUser.f(user) }
                }
            }
            1 -> { viewModel.isRefresh.f(true); viewModel.refresh() }
            else -> { viewModel.isRefresh.f(false); viewModel.refresh() }
        }
    }
}
