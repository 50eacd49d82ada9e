package app.callback

import app.device.ActionType
import app.util.f
import com.evneren.gdlottos.manager.ActionEvent

/**
 * Kinds 0 to 2 all behave the same. Any other kind requires o to be an ActionEvent and refreshes
 * only on ActionType.REFRESH_REFERRAL_LIST.
 */
class RefreshConsumer(private val viewModel: UserListViewModel2, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any) {
        when (kind) {
            0 -> { viewModel.isRefresh.f(true); viewModel.refresh() }
            1 -> { viewModel.isRefresh.f(true); viewModel.refresh() }
            2 -> { viewModel.isRefresh.f(true); viewModel.refresh() }
            else -> { val event = o as ActionEvent
            when (event.action) {
            ActionType.REFRESH_REFERRAL_LIST -> { viewModel.isRefresh.f(true); viewModel.refresh() }
            else -> {} } }
        }
    }
}
