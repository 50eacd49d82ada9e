/*
 * Maps server error info from registration calls onto the form's validate models, with the action
 * code from construction choosing the fields. Code 0 spreads per-field errors over name, phone,
 * password, confirmation, referral code and OTP; any other code touches only the phone field.
 * Nothing is written unless checkError returns true and the error object is non-null.
 */
package app.auth.viewmodel

import app.ui4.BaseViewModel
import com.evneren.gdlottos.server.response.ErrorInfo

class RegisterErrorHandler(
	val viewModel: RegisterViewModel2,
	val action: Int
) : Function1<ErrorInfo, Unit> {

	override fun invoke(t: ErrorInfo) {
		val vm = viewModel
		when (action) {
			0 -> {
				if (vm.checkError(t, true)) {
					t.error?.let {
						BaseViewModel.setError(vm.nameValidate, it.name)
						BaseViewModel.setError(vm.phoneNumberValidate, it.mobile)
						BaseViewModel.setError(vm.passwordValidate, it.password)
						BaseViewModel.setError(vm.confirmPasswordValidate, it.confirmPassword)
						BaseViewModel.setError(vm.refCodeValidate, it.refCode)
						BaseViewModel.setError(vm.otpValidate, it.otp)
					}
				}
			}
			else -> {
				if (vm.checkError(t, true)) {
					t.error?.let { it ->
						BaseViewModel.setError(vm.phoneNumberValidate, it.mobile)
					}
				}
			}
		}
	}
}
