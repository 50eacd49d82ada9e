package app.mapper

import app.auth.viewmodel.RegisterViewModel2
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a register form text to whether it passes; kind 3 is the OTP code (RegisterActionHandler 3):
 * it must be filled in only when the chosen country verifies the mobile by OTP (isTermsAccepted
 * holds that flag), since the OTP field is hidden otherwise.
 */
class RegisterMapFunction(val viewModel: RegisterViewModel2, val kind: Int) : Function<String, Boolean> {
    override fun apply(text: String): Boolean = when (kind) {
        else -> viewModel.isTermsAccepted.value != true || text.isNotEmpty()
    }
}
