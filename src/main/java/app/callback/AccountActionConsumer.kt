/*
 * Turns profile-screen Rx signals into work according to kind. Kinds 0 and 2 reload data, and kind
 * 1 reloads only for an ActionEvent whose action ordinal is 7 or 8. Kind 3 republishes the current
 * user to userEvent when one is held. Kind 4 fetches package info, and any other kind removes the
 * first bank. Both network paths show loading first, then pass results to AccountResponseMapper
 * and AccountErrorHandler built with a matching kind.
 */
package app.callback

import app.network.ConfigHolder
import app.util.f
import app.util.k
import app.network.api.PackageApi
import app.network.api.WalletApi
import app.ui4.ViewState
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.body.RemoveBankParam

class AccountActionConsumer(private val viewModel: ProfileViewModel, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any) {
        when (kind) {
            0 -> { viewModel.loadData() }
            1 -> {
                val event = o as ActionEvent
                val ordinal = event.action.ordinal
                if (ordinal == 7 || ordinal == 8) viewModel.loadData()
            }
            2 -> { viewModel.loadData() }
            3 -> { viewModel.userData.k()?.let { viewModel.userEvent.f(it) } }
            4 -> {
                viewModel.viewState.f(ViewState.DISPLAY_LOADING)
                viewModel.callApi(ConfigHolder.create(PackageApi::class.java, 60L).getPackage(), AccountResponseMapper(viewModel, 1), AccountErrorHandler(viewModel, 1))
            }
            else -> {
                viewModel.viewState.f(ViewState.DISPLAY_LOADING)
                val param = RemoveBankParam(null, null)
                // The first bank's id is both signed and sent. With no bank, Kotlin's toString on
                // null gives the text "null".
                val signature = viewModel.signatureManager.sign(viewModel.bankListData.k()?.firstOrNull()?.id.toString())
                param.bankId = viewModel.bankListData.k()?.firstOrNull()?.id.toString()
                param.signature = signature
                viewModel.callApi(ConfigHolder.create(WalletApi::class.java, 60L).removeBank(param), AccountResponseMapper(viewModel, 2), AccountErrorHandler(viewModel, 2))
            }
        }
    }
}
