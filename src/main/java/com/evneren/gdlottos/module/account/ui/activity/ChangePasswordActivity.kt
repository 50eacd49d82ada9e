/*
 * Password change screen in which three text fields and a throttled submit button feed the view
 * model. The view model's three validation streams each set an error label on the matching field,
 * and its success signal closes the activity. Inputs are subscribed before the outputs are
 * observed.
 */
package com.evneren.gdlottos.module.account.ui.activity

import android.os.Bundle
import app.ui4.BaseActivity
import com.evneren.gdlottos.R
import app.ui.binding.SpinnerFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.callback.ChangePasswordViewModel
import app.util.ValidationHelper
import app.util.f

class ChangePasswordActivity : BaseActivity() {

    private val viewModel by viewModel<ChangePasswordViewModel>()
    private lateinit var binding: SpinnerFormBinding

    override fun showHomeAsUp(): Boolean = true
    override fun getToolbarTitle(): String = getString(R.string.change_password)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Binding
        binding = SpinnerFormBinding.inflate(layoutInflater)
        bindLayout(binding)

        //Observe all the view model
        observeViewModel(viewModel)

        //Binding input with viewmodel
        viewModel.run {
            lifecycleInput.f(disposeBag)
            // Field names do not match their roles: monthInput carries the old password, yearInput
            // the new one and dayInput the confirmation. The observers below pair them the same
            // way, so change both places together.
            rxSubscribe(binding.monthInput.textChanges()) { onOldPasswordChanged(it) }
            rxSubscribe(binding.yearInput.textChanges()) { onNewPasswordChanged(it) }
            rxSubscribe(binding.dayInput.textChanges()) { onConfirmPasswordChanged(it) }
            // The click stream is throttled with a 500 ms window before it reaches onUpdateClick.
            rxSubscribe(RxViewUtil.throttleClick(binding.submitButton, 500L)) { onUpdateClick() }
        }

        //listen to view models
        viewModel.run {
            observe(oldPasswordValidation) {
                // The validation value is turned into a label using this activity as context, then
                // shown as the field's error.
                binding.monthInput.setCustomEditTextError(ValidationHelper.toValidateLabel(this@ChangePasswordActivity, it))
            }

            observe(newPasswordValidation) {
                binding.yearInput.setCustomEditTextError(ValidationHelper.toValidateLabel(this@ChangePasswordActivity, it))
            }

            observe(confirmPasswordValidation) {
                binding.dayInput.setCustomEditTextError(ValidationHelper.toValidateLabel(this@ChangePasswordActivity, it))
            }

            // The server's message is shown as a toast by the base screen; the activity then closes.
            observe(changePasswordSuccess) {
                finish()
            }
        }
    }
}
