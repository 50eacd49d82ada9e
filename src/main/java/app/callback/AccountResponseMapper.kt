/*
 * Handles a successful API result according to kind, but only after isResponseValid accepts it.
 * Kind 0 spreads a profile into userData, messageData and bankListData. Kind 1 publishes package
 * info to commissionEvent only when its rankList passes isListValid. Any other kind reloads
 * through loadData.
 */
package app.callback

import app.util.f
import com.evneren.gdlottos.server.response.JsonGetPackageInfo
import com.evneren.gdlottos.server.response.JsonGetProfile
import com.evneren.gdlottos.server.response.RootResponse

class AccountResponseMapper(private val viewModel: ProfileViewModel, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> { val result = o as JsonGetProfile; if (viewModel.isResponseValid(result)) {
            result.data?.user?.let { viewModel.userData.f(it) }
            result.data?.social?.let { viewModel.messageData.f(it) }
            // A missing bank list publishes an empty list, so observers still get a value.
            val bankList = result.data?.userBanks ?: arrayListOf()
            viewModel.bankListData.f(bankList)
            } }
            1 -> { val result = o as JsonGetPackageInfo; if (viewModel.isResponseValid(result)) { if (viewModel.isListValid(result.data?.rankList)) { result.data?.let { viewModel.commissionEvent.f(it) } } } }
            else -> { val result = o as RootResponse; if (viewModel.isResponseValid(result)) { viewModel.loadData() } }
        }
    }
}
