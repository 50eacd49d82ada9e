/*
 * A Consumer for RewardsFragment whose action is fixed by kind at construction. Kind 0 takes one
 * BonusCommission and opens it in a BonusCommissionFragment sheet. Any other kind takes an
 * ArrayList of commissions and appends it to the fragment's adapter.
 */
package app.ui

import app.util.f
import app.util.k

import android.os.Bundle
import com.evneren.gdlottos.server.response.BonusCommission
import io.reactivex.rxjava3.functions.Consumer
import app.util.UiUtil

class CommissionOpenHandler(
    private val fragment: RewardsFragment,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val commission = value as BonusCommission
                val commissionFragment = BonusCommissionFragment().also {
                    // "OBJECT" is the key that BonusCommissionFragment.onCreate reads the
                    // commission from.
                    it.arguments = Bundle().apply { putParcelable("OBJECT", commission) }
                }
                UiUtil.showFragment(commissionFragment, fragment.childFragmentManager)
            }
            else -> {
                val list = value as ArrayList<com.evneren.gdlottos.server.response.BonusCommission>
                // The safe call skips appending when k() yields null.
                fragment.adapterSubject.k()?.addItems(list)
            }
        }
    }
}
