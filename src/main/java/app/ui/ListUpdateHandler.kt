package app.ui

import d7.c_2

class ListUpdateHandler(
    private val fragment: BetCountdownTimer,
    private val kind: Int,
) : c_2<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // Nothing changes while adapterSubject.k() is null.
            0 -> fragment.adapterSubject.k()?.replaceItems(value as ArrayList<*>)
            else -> fragment.adapterSubject.k()?.selectionMode = value as Boolean
        }
    }
}
