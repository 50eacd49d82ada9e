/*
 * Click callback fixed to one position; each tap passes that position through f to the activity's
 * pageSubject, then its intSubject.
 */
package app.bet.listener

import android.view.View
import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity
import app.util.f

class BetTwoTapHandler(private val activity: BetTwoActivity, private val position: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.pageSubject.f(position)
        activity.intSubject.f(position)
    }
}
