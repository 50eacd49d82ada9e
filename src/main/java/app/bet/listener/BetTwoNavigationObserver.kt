/*
 * The kind fixed at construction picks the reaction: 0 opens HowToBetTwoActivity without
 * transition animation, 1 adds fifty rows numbered 0 to 49, and any other kind adds one row at the
 * emitted Int.
 */
package app.bet.listener

import android.content.Intent
import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity
import com.evneren.gdlottos.module.bet.ui.activity.HowToBetTwoActivity
import io.reactivex.rxjava3.functions.Consumer
class BetTwoNavigationObserver(private val activity: BetTwoActivity, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> { t as Unit; activity.startActivity(Intent(activity.packageContext, HowToBetTwoActivity::class.java)); activity.overridePendingTransition(0, 0) }
            1 -> { t as Unit; repeat(50) { activity.addBetRow(it) } }
            else -> activity.addBetRow(t as Int)
        }
    }
}
