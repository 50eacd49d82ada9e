/*
 * The kind picks the reaction: kind 0 shows the footer row only when the emitted ViewState is
 * SUCCESS, and any other kind opens the order detail screen for the emitted BetTwoData.
 */
package app.bet.listener

import com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
import android.content.Intent
import android.view.View
import app.ui4.ViewState
import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity
import com.evneren.gdlottos.server.response.BetTwoData
import io.reactivex.rxjava3.functions.Consumer
class BetTwoResultObserver(private val activity: BetTwoActivity, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> { val state = t as ViewState; if (state == ViewState.SUCCESS) activity.binding.footerRow.visibility = View.VISIBLE }
            else -> {
                val data = t as BetTwoData
                // The data travels under the "OBJECT" extra, so BetTwoData must be Serializable or
                // Parcelable for this call to compile.
                activity.startActivity(Intent(activity.packageContext, OrderDetailActivity::class.java).apply { putExtra("OBJECT", data) })
                activity.finish()
            }
        }
    }
}
