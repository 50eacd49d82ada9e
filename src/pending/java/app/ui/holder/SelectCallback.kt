/*
 * Click callback for a swipe row: calls e(true) on the row's swipe layout, then passes the
 * holder's b() result to onPrimarySwipeAction.
 */
package app.ui.holder

import android.view.View

import app.ui.binding.SwipeRowBinding

import app.util.RoundAdapter

class SelectCallback(
    private val binding: SwipeRowBinding,
    private val selector: RoundAdapter,
    private val holder: SwipeRowViewHolder,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.swipeLayout.e(true)
        selector.onPrimarySwipeAction(this@SelectCallback.holder.b())
    }
}
