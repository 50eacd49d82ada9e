package util

import android.view.View

/** The taps on a bet-one round row: its A total, edit, and remove (with the tapped view). */
interface SwipeRecyclerCallback {
    fun action(position: Int)
    fun select(position: Int, view: View)
    fun update(view: View, position: Int)
}
