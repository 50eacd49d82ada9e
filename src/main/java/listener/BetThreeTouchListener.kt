package listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.ui.binding.BetFormBinding
import com.evneren.gdlottos.module.bet.ui.activity.BetThreeActivity

/** A touch on bet three's field opens its keyboard and gives the field the focus. */
class BetThreeTouchListener(private val activity: BetThreeActivity, private val binding: BetFormBinding) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            binding.amountInput.requestFocus()
            binding.numberKeyboard.visibility = View.VISIBLE
        }
        return false
    }
}
