/*
 * Pushes Rx results into the home binding according to `type`. Mode 0 refreshes the event product
 * list and its empty state. Mode 2 sets a label. Every other mode treats the String as a balance
 * and updates the balance icon and title through the fragment's `resourceHelper`.
 */
package app.ui3

import adapter2.EventProductAdapter
import app.ui.binding.HomeBinding
import app.util.UiUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.EventProduct
import io.reactivex.rxjava3.functions.Consumer
class ViewUpdateConsumer(
    private val binding: HomeBinding,
    private val fragment: BetTabsFragment,
    private val type: Int,
) : Consumer<Any>
{

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                val result = t as ArrayList<EventProduct>
                // Shows `emptyLayout` only when the list is empty; the adapter cast is unchecked
                // and does nothing if it yields null.
                UiUtil.setVisibleIf(binding.emptyLayout, result.isEmpty(), false)
                (fragment.tabTwoAdapter.value as EventProductAdapter?)?.replaceItems(result)
            }
            // Type 1 has no branch of its own, so it falls through to the balance branch below.
            2 -> binding.textLabelTwo.text = t as String
            else -> {
                val respond = t as String
                // `respond.isEmpty()` is the condition used to choose between the two drawables
                // and between the placeholder text and "<currency> <balance>", e.g. "12.50" gives
                // "<currency> 12.50".
                binding.imageView.setImageDrawable(fragment.resourceHelper.selectDrawable(R.drawable.bal, respond.isEmpty(), R.drawable.showbal))
                binding.titleView.text = fragment.resourceHelper.selectText(
                    fragment.getString(R.string.no_user_balance_parameter),
                    "${fragment.sessionLazy.value.currency} $respond",
                    respond.isEmpty()
                )
            }
        }
    }
}
