/*
 * Turns view input events and the push-token fetch into updates on RegisterViewModel2, with the
 * action code given at construction choosing which branch of accept runs. Instances with fixed
 * codes are handed out as Rx consumers, including to the view model's own subscribe calls, so one
 * class serves many callbacks. Action 3 runs the field checks, then either calls register or first
 * fetches a token, re-entering this class through onComplete.
 */
package app.auth.viewmodel

import app.model.SpinnerType
import app.ui.DialogUtils
import app.mapper.RegisterMapFunction
import app.ui4.ViewState
import app.util.f
import app.util.k
import app.util.TextFormatUtil
import app.util.ValidationHelper
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.base.SpinnerModelListData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

class RegisterActionHandler(
	val viewModel: RegisterViewModel2,
	val action: Int
) : io.reactivex.rxjava3.functions.Consumer<Any>, OnCompleteListener<String> {

	override fun accept(t: Any) {
		val vm = viewModel
		when (action) {
			0 -> {
				val session = vm.sessionManager
				val currencyObj = vm.selectedCurrency
				// With no stored currency the first master-data entry is used; otherwise each
				// entry whose currency equals the stored string is passed to f, so with duplicates
				// the last match is passed last.
				if (session.getSelectedCurrency().isEmpty()) {
					session.getMasterData()?.currencyList?.firstOrNull()?.let {
						currencyObj.f(it)
					}
				} else {
					for (currency in session.getMasterData()?.currencyList ?: arrayListOf()) {
						if (session.getSelectedCurrency() == currency?.currency) {
							currency?.let { currencyObj.f(it) }
						}
					}
				}
				// The flag is true only when a whatsapp_bot entry exists with a non-empty value.
				val whatsappVal = session.getCmsData()?.contactUs?.find { it?.key == "whatsapp_bot" }?.value
				vm.isWhatsappAvailable.f(whatsappVal.isNullOrEmpty().not())
				var isVerifyOtpForThisCountry = false
				// The country id is read after the branch above, so the OTP lookup follows that
				// choice; the loop stops at the first entry for this id with verifyOtp true.
				val currentCountryId = currencyObj.k()?.id
				for (otp in session.getMasterData()?.verifyOtp ?: arrayListOf()) {
					if (currentCountryId == otp?.countryId && otp?.verifyOtp == true) {
						isVerifyOtpForThisCountry = true
						break
					}
				}
				vm.isTermsAccepted.f(isVerifyOtpForThisCountry)
				vm.countDownTimer.f(OtpCountDownTimer(vm))
			}
			1 -> {
				val editText = t as CharSequence
				vm.confirmPassword.f(editText.toString())
			}
			2 -> {
				// Null currencies still add a row, so row positions match currencyList indexes,
				// which RegisterEventHandler action 10 relies on.
				val spinnerModels = ArrayList<SpinnerModelListData?>()
				for (currency in vm.sessionManager.getMasterData()?.currencyList ?: arrayListOf()) {
					spinnerModels.add(SpinnerModelListData(currency?.mobileCode, currency?.flag))
				}
				vm.spinnerEvent.f(SpinnerModel(2131820751, SpinnerType.COUNTRY_CODE, spinnerModels))
			}
			3 -> {
				// Each stream yields only its first check result, and its handler writes that
				// field's validate model, which areAllValid reads below.
				vm.subscribe(vm.phoneNumber.map(RegisterInputChecks.mobileCheck).take(1), RegisterEventHandler(vm, 4))
				vm.subscribe(vm.fullName.map(RegisterFieldChecks.nameCheck).take(1), RegisterActionHandler(vm, 5))
				vm.subscribe(vm.password.map(RegisterInputChecks.passwordCheck).take(1), RegisterActionHandler(vm, 6))
				vm.subscribe(vm.confirmPassword.map(RegisterFieldChecks.confirmPasswordCheck).take(1), RegisterEventHandler(vm, 6))
				val a1 = vm.verificationCode.map(RegisterMapFunction(vm, 3)).take(1)
				vm.subscribe(a1, RegisterActionHandler(vm, 7))
				if (ValidationHelper.areAllValid(
						arrayListOf(
							vm.phoneNumberValidate,
							vm.nameValidate,
							vm.passwordValidate,
							vm.confirmPasswordValidate,
							vm.otpValidate
						)
					)) {
					val token = vm.sessionManager.getFcmToken()
					// Without a cached token, a fetch starts and onComplete calls register, so
					// register runs on either path.
					if (token.isNullOrEmpty()) {
						vm.viewState.f(ViewState.DISPLAY_LOADING)
						FirebaseMessaging.getInstance().token.addOnCompleteListener(RegisterActionHandler(vm, 4))
					} else {
						vm.register();
					}
				}
			}
			5 -> DialogUtils.updateValidateModel(2131820808, t as Boolean, null, 2, vm.nameValidate)
			6 -> {
				val booleanValue = t as Boolean
				vm.passwordValidate.let {
					// A passing check is overruled when isValidPassword rejects the text; a null
					// password keeps the check result.
					if (booleanValue && vm.password.k()?.let { password -> !TextFormatUtil.isValidPassword(password) } == true) {
						DialogUtils.updateValidateModel(2131821016, false, null, 2, it)
					} else {
						DialogUtils.updateValidateModel(2131821018, booleanValue, null, 2, it)
					}
				}
			}
			7 -> DialogUtils.updateValidateModel(2131821012, t as Boolean, null, 2, vm.otpValidate)
			8 -> {
				vm.sessionManager.getCmsData()?.contactUs?.let { list ->
					list.find { it?.key == "whatsapp_bot" }?.value?.let {
						vm.whatsappBotLink.f(it)
					}
				}
			}
			9 -> vm.viewState.f(ViewState.SUCCESS)
			10 -> vm.verificationCode.f((t as CharSequence).toString())
			else -> vm.phoneNumber.f((t as CharSequence).toString())
		}
	}

	override fun onComplete(task: Task<String>) {
		if (task.isSuccessful) {
			// The token is stored only on success, but register runs either way, after the store.
			viewModel.sessionManager.preference.setString(task.result, "FCM_TOKEN")
		}
		viewModel.register();
	}
}
