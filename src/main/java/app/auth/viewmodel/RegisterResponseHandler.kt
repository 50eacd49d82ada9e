/*
 * Handles server responses for registration (code 0) and for sending the OTP (any other code),
 * acting only after BaseViewModel.handleResponse accepts them. On registration it stores user data
 * and currency, cancels the countdown and calls onComplete on its holder, logs an analytics event
 * and fires the success event. On OTP it records the verify prefix and starts the countdown.
 */
package app.auth.viewmodel

import app.ui4.BaseViewModel
import app.util.f
import app.util.k
import com.evneren.gdlottos.common.data.AppsFlyerData
import com.evneren.gdlottos.server.response.JsonRegister
import com.evneren.gdlottos.server.response.JsonRegisterSendOtp

class RegisterResponseHandler(
	val viewModel: RegisterViewModel2,
	val action: Int
) : Function1<Any, Unit> {

	override fun invoke(t: Any) {
		val vm = viewModel
		when (action) {
			0 -> {
				val register = t as JsonRegister
				if (BaseViewModel.handleResponse(vm, register, 3)) {
					register.data?.let {
						vm.sessionManager.setUserData(it)
						vm.sessionManager.setSelectedCurrency(it.currency ?: "")
					}
					vm.countDownTimer.k()?.cancel()
					vm.countDownTimer.onComplete()
					val appsFlyerManager = vm.appsFlyerManager
					// toString on a null userId or username gives the text null instead of
					// failing, so the event map always holds three entries.
					val userId = register.data?.userId.toString()
					val username = register.data?.username
					val eventValues = HashMap<String, String>()
					eventValues["gdlottos_currency"] = appsFlyerManager.sessionManager.getSelectedCurrency().toString()
					eventValues["gdlottos_user_id"] = userId
					eventValues["gdlottos_username"] = username.toString()
					appsFlyerManager.logEvent(AppsFlyerData("registration_success", eventValues))
					vm.registerSuccessEvent.f(Unit)
				}
			}
			else -> {
				val sendOtp = t as JsonRegisterSendOtp
				if (BaseViewModel.handleResponse(vm, sendOtp, 1)) {
					sendOtp.data?.verifyPrefix?.let {
						vm.otpPrefix.f(it)
					}
					vm.countDownTimer.k()?.start()
				}
			}
		}
	}
}
