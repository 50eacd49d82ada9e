package listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.util.f
import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity

/** A touch on a bet-two row selects that row (which shows its keyboard) and gives it the focus. */
class BetTwoTouchListener(private val activity: BetTwoActivity, private val row: Int, private val editText: EditText) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            editText.requestFocus()
            activity.intSubject.f(row)
        }
        return false
    }
}
