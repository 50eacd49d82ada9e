package app.auth.viewmodel

import android.os.CountDownTimer
import app.util.f

/**
 * The wait before another registration OTP may be sent: started by an accepted register-send-otp
 * (RegisterResponseHandler 1), it counts 60 seconds down on the OTP button's label and clears the
 * label at the end.
 */
class OtpCountDownTimer(val viewModel: RegisterViewModel2) : CountDownTimer(60_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        viewModel.otpCountdownLabel.f("${millisUntilFinished / 1000}s")
    }

    override fun onFinish() {
        viewModel.otpCountdownLabel.f("")
    }
}
