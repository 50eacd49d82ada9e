/*
 * A Consumer that drives RewardsFragment's adapter. Kind 0 replaces all items with the received
 * list, and any other kind sets selection mode from a Boolean.
 */
package app.ui

import app.util.f
import app.util.k

import io.reactivex.rxjava3.functions.Consumer
class ListUpdateHandler(
    private val fragment: RewardsFragment,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // If k() yields null, the update is skipped.
            0 -> fragment.adapterSubject.k()?.replaceItems(value as ArrayList<com.evneren.gdlottos.server.response.BonusCommission>)
            else -> fragment.adapterSubject.k()?.isSelectionMode = value as Boolean
        }
    }
}
