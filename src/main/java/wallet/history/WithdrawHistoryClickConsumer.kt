/*
 * Launches a wallet Activity from WalletFragment on each Unit emission, using requireContext() for
 * the Intent, which throws IllegalStateException if the fragment is detached when the event
 * arrives.
 */
package wallet.history

import android.content.Intent
import com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity

// part 0 opens the withdraw screen, any other value the history screen
class WithdrawHistoryClickConsumer(
    val fragment: WalletFragment,
    val part: Int

) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(value: Unit) {
        when (part) {
            0 -> fragment.startActivity(Intent(fragment.requireContext(), WithdrawActivity::class.java))
            else -> fragment.startActivity(Intent(fragment.requireContext(), com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity::class.java))
        }
    }
}
