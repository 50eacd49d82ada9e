/*
 * Routes RxJava values to WalletViewModel actions, choosing the branch by the index fixed at
 * construction rather than by the value. Indexes 0 and 2 reload home after giving isLoading true,
 * and index 1 does the same only for some ActionEvent types. Index 3 toggles between the masked
 * and the formatted wallet balance, index 4 signals dialogEvent, and any other index signals
 * retryEvent.
 */
package app.viewmodel

import app.util.f
import app.util.k
import app.util.TextFormatUtil
import com.evneren.gdlottos.manager.ActionEvent
import io.reactivex.rxjava3.functions.Consumer
class EventActionConsumer(private val f: WalletViewModel, private val index: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (index) {
            0 -> {
                f.isLoading.f(true)
                f.refreshHome()
            }
            1 -> {
                val event = t as ActionEvent
                // Reload only for the action types at these ordinals
                val ordinal = event.action.ordinal
                if (ordinal == 16 || ordinal == 26 || ordinal == 31) {
                    f.isLoading.f(true)
                    f.refreshHome()
                }
            }
            2 -> {
                f.isLoading.f(true)
                f.refreshHome()
            }
            3 -> {
                // A null isBalanceHidden counts as not hidden, so this test sends it to the
                // masking branch.
                if (f.isBalanceHidden.k() == true) {
                    val user = f.sessionManager.userCover
                    // When there is no userCover or no balance, nothing is formatted and the text
                    // is null.
                    val balanceStr = user?.balance?.let { b -> TextFormatUtil.formatBalance(f.sessionManager.currency, 12, b) } ?: run { null }
                    f.walletBalanceText.f(balanceStr)
                    f.isBalanceHidden.f(false)
                } else {
                    f.walletBalanceText.f(f.sessionManager.currency + " *****")
                    f.isBalanceHidden.f(true)
                }
            }
            4 -> {
                f.dialogEvent.f(Unit)
            }
            else -> {
                f.retryEvent.f(Unit)
            }
        }
    }
}
