/*
 * Handles withdrawal responses for WithdrawalViewModel, choosing the branch by the construction
 * index. Index 0 stores a fetched balance in the session's userCover, publishes its formatted text
 * and posts a WALLET_BALANCE event. Index 2 also turns an amount error into a failed validation
 * model, and the other indexes only call handleError.
 */
package app.viewmodel

import android.content.Intent
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.response.ErrorInfo
import com.evneren.gdlottos.server.response.JsonWalletBalance
import app.device.ActionType
import app.util.TextFormatUtil
import app.util.ValidationHelper
import app.util.f

class WithdrawalResultHandler(private val f: WithdrawalViewModel, private val index: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (index) {
            0 -> {
                val it = p1 as JsonWalletBalance
                if (f.handleResponse(it, 3)) {
                    f.balanceVisible.f(false)
                    val user = f.sessionManager.userCover
                    // With no userCover nothing is set, but saveUserCover still receives null.
                    user?.balance = it.data?.balance
                    f.sessionManager.saveUserCover(user)
                    val balanceStr = f.sessionManager.userCover?.balance?.let { b -> TextFormatUtil.formatBalance(f.sessionManager.currency, 14, b) } ?: run { null }
                    // The template turns a null balanceStr into the text null.
                    f.balanceText.f("$balanceStr")
                    f.eventSubscribeManager.post(ActionEvent(ActionType.WALLET_BALANCE, Intent().apply {
                        putExtra("STRING", f.sessionManager.userCover?.balance?.let { b -> TextFormatUtil.formatBalance(f.sessionManager.currency, 14, b) })
                    }))
                }
            }
            1 -> {
                val it = p1 as ErrorInfo
                f.handleError(it, true)
            }
            2 -> {
                val it = p1 as ErrorInfo
                if (f.handleError(it, true)) {
                    // Only the first amount message is used, and only when handleError returned
                    // true and the list is non-empty.
                    if (!it.error?.amount.isNullOrEmpty()) {
                        f.validationState.f(ValidationHelper.createValidateModel(false, it.error?.amount?.first(), null))
                    }
                }
            }
            else -> {
                val it = p1 as ErrorInfo
                f.handleError(it, true)
            }
        }
    }
}
