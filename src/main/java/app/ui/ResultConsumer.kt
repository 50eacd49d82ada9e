/*
 * Feeds values observed by UserListFragment into its current adapter, with kind choosing how t is
 * cast and then applied.
 */
package app.ui

import com.evneren.gdlottos.server.response.UserList
import io.reactivex.rxjava3.functions.Consumer
/**
 * Pushes list and selection-mode updates into the adapter of [fragment].
 */
class ResultConsumer(
    private val fragment: UserListFragment,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val list = t as ArrayList<UserList>
                // Nothing happens if the adapter subject holds no value; a t that is not an
                // ArrayList fails the cast above.
                fragment.adapter.value?.replaceItems(list)
            }
            else -> {
                val isSelectionMode = t as Boolean
                fragment.adapter.value?.isSelectionMode = isSelectionMode
            }
        }
    }
}
