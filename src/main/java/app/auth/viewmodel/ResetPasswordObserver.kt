/*
 * Runs the reset-password screen's actions as an RxJava consumer bound to ResetPasswordViewModel,
 * with the constructor index selecting the branch. Index 0 presets the country to the last
 * master-data entry. Index 1 stores the email text. Index 2 handles submit: it wires one-shot
 * validators for the phone number (this class at index 3) and the email (RegisterObserver at index
 * 3), then sends the forgot-password request if both error subjects pass
 * ValidationHelper.isAllValid. Any other index records the phone validation result.
 */
package app.auth.viewmodel

import app.callback.CallbackHandler
import app.callback.ResponseHandler
import app.network.api.AuthApi
import app.network.ConfigHolder
import app.util.f
import app.util.k
import app.ui.DialogUtils
import app.ui4.ViewState
import app.util.ValidationHelper
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.body.ResetPasswordParams

class ResetPasswordObserver(
    private val viewModel: ResetPasswordViewModel,
    private val idx: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(it: Any) {
        when (idx) {
            0 -> {
                // An empty or null list leaves selectedCurrency unset.
                viewModel.sessionManager.getMasterData()?.currencyList?.lastOrNull()
                    ?.let { currency ->
                        viewModel.selectedCurrency.f(currency)
                    }
            }
            1 -> {
                viewModel.emailAddress.f((it as CharSequence).toString())
            }
            2 -> {
                // take(1) checks only the first mapped value, so each submit validates once
                // instead of on every later keystroke.
                viewModel.phoneNumber.map(NonEmptyStringCheck.nonEmptyFirst).take(1).let {
                    viewModel.observe(it, ResetPasswordObserver(viewModel, 3))
                }

                viewModel.emailAddress.map(NonEmptyStringFilter.nonEmptyFirst).take(1).let {
                    viewModel.observe(it, RegisterObserver(viewModel, 3))
                }

                // The check reads the error subjects that the two validators above write to.
                if (ValidationHelper.isAllValid(
                        arrayListOf(
                            viewModel.phoneNumberError,
                            viewModel.emailError
                        )
                    )
                ) {
                    val params = ResetPasswordParams(null, null)
                    // The username is the mobile code followed by the phone number, so "63" and
                    // "9171234567" give "639171234567".
                    params.username = viewModel.selectedCurrency.k()?.mobileCode + viewModel.phoneNumber.k()
                    params.email = viewModel.emailAddress.k()

                    viewModel.viewState.f(ViewState.DISPLAY_LOADING)
                    viewModel.callApi(
                        ConfigHolder.create(AuthApi::class.java, 60L)
                            .forgotPassword(params),
                        { ResponseHandler(viewModel, 7)(it) },
                        { CallbackHandler(viewModel, 8)(it) }
                    )
                }
            }
            else -> {
                // The Boolean comes from the phone stream mapped in branch 2 and is written to
                // phoneNumberError at index 2, with no tag.
                DialogUtils.updateValidation(
                    R.string.id_is_required,
                    it as Boolean,
                    tag = null,
                    index = 2,
                    errorSubject = viewModel.phoneNumberError
                )
            }
        }
    }
}
