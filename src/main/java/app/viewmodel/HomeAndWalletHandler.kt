/*
 * Handles the chained home and balance responses for WalletViewModel. With index 0 it takes a
 * JsonHome and, once handleResponse accepts it, requests the balance, passing index 1 of this
 * class and of ErrorInfoHandler as the callbacks. Any other index takes that JsonWalletBalance,
 * saves the new balance into the session's userCover, and publishes it as masked or formatted text
 * and as an event.
 */
package app.viewmodel

import app.util.f
import app.util.k
import android.content.Intent
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.response.JsonHome
import com.evneren.gdlottos.server.response.JsonWalletBalance
import app.device.ActionType
import app.ui4.ViewState
import app.util.TextFormatUtil

class HomeAndWalletHandler(private val f: WalletViewModel, private val index: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (index) {
            0 -> {
                val it = p1 as JsonHome
                if (f.handleResponse(it, 3)) {
                    // A null data or a null toggle counts as false.
                    f.isCreditTransferToggle.f(it.data?.creditTransferToggle == true)

                    // Only an isLoading of exactly true selects LOADING; false or null selects
                    // DISPLAY_LOADING.
                    if (f.isLoading.k() == true) {
                        f.processing.f(ViewState.LOADING)
                    } else {
                        f.processing.f(ViewState.DISPLAY_LOADING)
                    }

                    with(f) {
                        request(walletRepo.getBalance(), HomeAndWalletHandler(f, 1), ErrorInfoHandler(f, 1))
                    }
                }
            }
            else -> {
                val it = p1 as JsonWalletBalance
                if (f.handleResponse(it, 3)) {
                    val user = f.sessionManager.userCover
                    // Read once, so the hidden flag and the choice between masked and formatted
                    // text agree.
                    val isLoading = f.isLoading.k()
                    // With no userCover nothing is assigned, yet saveUserCover is still called
                    // with null.
                    user?.balance = it.data?.balance
                    f.sessionManager.saveUserCover(user)
                    f.isBalanceHidden.f(isLoading == true)

                    val balanceStr = if (isLoading == true) {
                        f.sessionManager.currency + " *****"
                    } else {
                        f.sessionManager.userCover?.balance?.let { b -> TextFormatUtil.formatBalance(f.sessionManager.currency, 12, b) } ?: run { null }
                    }

                    f.walletBalanceText.f(balanceStr)
                    // A null balance becomes the text null in this extra, because the string
                    // template stringifies it.
                    f.eventSubscribeManager.post(ActionEvent(ActionType.WALLET_BALANCE, Intent().apply {
                        putExtra("STRING", "${f.sessionManager.userCover?.balance?.let { b -> TextFormatUtil.formatBalance(f.sessionManager.currency, 14, b) }}")
                    }))
                }
            }
        }
    }
}
