/*
 * Routes registration-screen events into RegisterViewModel2, with the action code fixed at
 * construction choosing one branch of accept. Branches cover text input, opening the terms and
 * signature flows, marking field validity from check results, the OTP request path and a returned
 * spinner choice that changes the selected currency. The validity branches call
 * updateValidateModel with the check outcome on models that RegisterActionHandler action 3 reads
 * afterwards.
 */
package app.auth.viewmodel

import android.os.Build
import android.os.Parcelable
import app.device.ActionType
import app.model.SpinnerType
import app.ui.DialogUtils
import app.ui4.ViewState
import app.util.f
import app.util.k
import app.util.TextFormatUtil
import app.util.ValidationHelper
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.base.SpinnerOutputModel
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import java.util.UUID
import kotlin.reflect.KClass

class RegisterEventHandler(
	val viewModel: RegisterViewModel2,
	val action: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {

	override fun accept(t: Any) {
		val vm = viewModel
		when (action) {
			0 -> vm.password.f((t as CharSequence).toString())
			1 -> vm.otpInput.f((t as CharSequence).toString())
			2 -> vm.webViewEvent.f(BaseWebViewModel(2131821124, null, vm.sessionManager.getCmsData()?.termsUrl))
			3 -> {
				vm.signatureEvent.f(vm.signatureManager.createSignature(UUID.randomUUID().toString()))
				vm.viewState.f(ViewState.DISPLAY_LOADING)
			}
			4 -> DialogUtils.updateValidateModel(2131821030, t as Boolean, null, 2, vm.phoneNumberValidate)
			5 -> {
				vm.sendOtpEvent.f(Unit)
				vm.viewState.f(ViewState.DISPLAY_LOADING)
			}
			6 -> {
				val confirmPassword = vm.confirmPassword
				vm.confirmPasswordValidate.let { confirmPasswordValidate ->
					val booleanValue = t as Boolean
					// Order matters: with a passing check, a confirmation rejected by
					// isValidPassword gets the first constant even if it equals the password; an
					// accepted but different one gets the second; otherwise the raw check result
					// is recorded.
					when {
						booleanValue && confirmPassword.k()?.let { !TextFormatUtil.isValidPassword(it) } == true -> {
							DialogUtils.updateValidateModel(2131821016, false, null, 2, confirmPasswordValidate)
						}
						booleanValue && confirmPassword.k() != vm.password.k() -> {
							DialogUtils.updateValidateModel(2131821017, false, null, 2, confirmPasswordValidate)
						}
						else -> {
							DialogUtils.updateValidateModel(2131820736, booleanValue, null, 2, confirmPasswordValidate)
						}
					}
				}
			}
			7 -> DialogUtils.updateValidateModel(2131821030, t as Boolean, null, 2, vm.phoneNumberValidate)
			8 -> {
				val socialRegisterModel = t as SocialRegisterModel
				vm.viewState.f(ViewState.SUCCESS)
				vm.socialRegisterEvent.f(socialRegisterModel)
			}
			9 -> {
				// An entry with a value opens that link and stops; an entry with a null value
				// checks the phone number and calls verifyOtp only if it passes; with no entry,
				// verifyOtp runs unchecked.
				val whatsappOtp = vm.sessionManager.getCmsData()?.contactUs?.find { it?.key == "whatsapp_otp" }
				if (whatsappOtp != null) {
					val value = whatsappOtp.value
					if (value != null) {
						vm.whatsappBotLink.f(value)
						return
					}
					vm.subscribe(vm.phoneNumber.map(RegisterFieldChecks.otpMobileCheck).take(1), RegisterEventHandler(vm, 7))
					if (ValidationHelper.areAllValid(arrayListOf(vm.phoneNumberValidate))) {
						vm.verifyOtp();
					}
					return
				}
				vm.verifyOtp();
			}
			10 -> {
				val session = vm.sessionManager
				val event = t as ActionEvent
				when (event.action) {
					ActionType.SPINNER_SELECTION -> {
						val intent = event.intent
						// Reads the spinner result stored under "OBJECT"
						val model = if (intent != null) {
							// With the class fixed to SpinnerOutputModel the first four tests are
							// false, so the extra is read as a Parcelable when that type is one
							// and is null otherwise.
							val kClass: KClass<*> = SpinnerOutputModel::class
							val extra: Any? = when {
								kClass == String::class -> intent.getStringExtra("OBJECT")
								kClass == Int::class -> intent.getIntExtra("OBJECT", 0)
								kClass == Double::class -> intent.getDoubleExtra("OBJECT", 0.0)
								kClass == Boolean::class -> intent.getBooleanExtra("OBJECT", false)
								Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java) -> {
									// API 33 and later use the typed getParcelableExtra; older
									// levels use the untyped form with a safe cast.
									if (Build.VERSION.SDK_INT >= 33) {
										intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
									} else {
										intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
									}
								}
								else -> null
							}
							extra as? SpinnerOutputModel
						} else {
							null
						}
						if (model?.dropDownType == SpinnerType.COUNTRY_CODE) {
							// An out-of-range position is ignored, and a null currency code is
							// stored as an empty string.
							session.getMasterData()?.currencyList?.getOrNull(model.positionSelected)?.let {
								vm.selectedCurrency.f(it)
								session.setSelectedCurrency(it.currency ?: "")
							}
						}
					}
					else -> {}
				}
			}
			else -> vm.fullName.f((t as CharSequence).toString())
		}
	}
}
