package app.cyradex

import android.os.CountDownTimer

/** Counts down to the master data's next update, then reloads bet one's dates and providers. */
class BetCountdownTimer(private val viewModel: CyraDexViewModel2, millis: Long) : CountDownTimer(millis, 1_000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        viewModel.loadBetData(true)
    }
}
