package com.evneren.gdlottos.module.account.ui.activity

import android.os.Bundle
import app.ui4.BaseActivity
import com.evneren.gdlottos.R
import app.ui.binding.SpinnerFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.callback.ChangePasswordViewModel

class ChangePasswordActivity : BaseActivity() {

    private val viewModel by viewModel<ChangePasswordViewModel>()
    private lateinit var binding: SpinnerFormBinding

    override val showHomeAsUp: Boolean
        get() = true
    override val toolbarTitle: String
        get() = getString(R.string.change_password)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Binding
        binding = SpinnerFormBinding.inflate(layoutInflater)
        bindLayout(binding)

        //Observe all the view model
        observeViewModel(viewModel)

        //Binding input with viewmodel
        viewModel.run {
            lifecycleInput.f(lifecycleEvent())
            // This shared form binding reuses its fields: monthInput holds the old password,
            // yearInput the new one, and dayInput the confirmation.
            rxSubscribe(binding.monthInput.textChanges()) { onOldPasswordChanged(it) }
            rxSubscribe(binding.yearInput.textChanges()) { onNewPasswordChanged(it) }
            rxSubscribe(binding.dayInput.textChanges()) { onConfirmPasswordChanged(it) }
            // Taps arriving within 500 ms of the last accepted one are dropped, so repeated taps
            // do not send duplicate updates.
            rxSubscribe(RxViewUtil.throttleClick(binding.updateButton, 500L)) { onUpdateClick() }
        }

        //listen to view models
        viewModel.run {
            // The error is set only when the pair's second value is non-null. A null leaves the
            // field's current error unchanged.
            observe(oldPasswordValidation) {
                it.second?.let { it1 ->
                    binding.monthInput.error = it1.asString(this@ChangePasswordActivity)
                }
            }

            observe(newPasswordValidation) {
                it.second?.let { it1 ->
                    binding.yearInput.error = it1.asString(this@ChangePasswordActivity)
                }
            }

            observe(confirmPasswordValidation) {
                it.second?.let { it1 ->
                    binding.dayInput.error = it1.asString(this@ChangePasswordActivity)
                }
            }

            // The activity closes only through the toast's completion callback.
            observe(submitEvent) { customAppIcon ->
                showToastSuccessMessage(getString(R.string.field_indicator_change_password), customAppIcon.toast) {
                    finish()
                }
            }
        }
    }
}
