package app.ui

import io.reactivex.rxjava3.functions.Consumer
class ListUpdateHandler(
    private val fragment: BetCountdownTimer,
    private val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // Nothing changes while adapterSubject.k() is null.
            0 -> fragment.adapterSubject.k()?.replaceItems(value as ArrayList<*>)
            else -> fragment.adapterSubject.k()?.selectionMode = value as Boolean
        }
    }
}
