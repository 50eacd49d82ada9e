package app.ui3

import com.evneren.gdlottos.server.response.Partnership
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer for the partnership dialog.
 * Kind 0 shows the partnership list; any other kind dismisses the dialog.
 */
class ResultConsumer(
    val fragment: PartnershipFragment,
    val kind: Int
) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                // Only the ArrayList type is checked. A non-list value throws ClassCastException,
                // and element types go unchecked.
                @Suppress("UNCHECKED_CAST")
                val list = it as ArrayList<Partnership?>
                fragment.partnershipAdapter.value?.replaceItems(list)
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
