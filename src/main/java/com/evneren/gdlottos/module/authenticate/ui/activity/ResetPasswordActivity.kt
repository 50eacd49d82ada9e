/*
 * Builds the reset password screen by inflating its layout and looking up three required views by
 * hand, then wraps them in CurrencyFieldBinding and wires ResetPasswordViewModel to it. The view
 * model gets its input through a BankInputHelper built from that binding. It pushes back the
 * mobile country prefix, field errors turned into labels by ValidationHelper, activities to start,
 * and a finish message. A missing view stops creation with an exception that names it.
 */
package com.evneren.gdlottos.module.authenticate.ui.activity

import android.os.Bundle
import android.widget.RelativeLayout
import app.ui4.BaseActivity
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.view.CustomEditText
import com.evneren.gdlottos.common.view.CustomMobileEditText
import app.util.ValidationHelper
import com.google.android.material.button.MaterialButton
import app.ui.binding.CurrencyFieldBinding
import input.BankInputHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.auth.viewmodel.ResetPasswordViewModel
import androidx.viewbinding.ViewBindings

class ResetPasswordActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun showHomeAsUp(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.reset_password_toolbar)

    private lateinit var binding: CurrencyFieldBinding

    private val viewModel: ResetPasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attachToRoot false, so nothing on this line adds it to a
        // window.
        val contentView = layoutInflater.inflate(R.layout.activity_reset_password, null, false)

        // Look up every required view; the id of the first missing one is reported.
        var missingId = R.id.requestEditText
        val requestEditText = ViewBindings.findChildViewById(contentView, missingId) as CustomEditText?
        if (requestEditText != null) {
            missingId = R.id.mobileEditText
            val mobileEditText = ViewBindings.findChildViewById(contentView, missingId) as CustomMobileEditText?
            if (mobileEditText != null) {
                missingId = R.id.resetPasswordButton
                val resetPasswordButton = ViewBindings.findChildViewById(contentView, missingId) as MaterialButton?
                if (resetPasswordButton != null) {
                    // The cast assumes the layout root is a RelativeLayout; the found views fill
                    // the binding in the order requestEditText, mobileEditText,
                    // resetPasswordButton.
                    binding = CurrencyFieldBinding(
                        contentView as RelativeLayout,
                        requestEditText,
                        mobileEditText,
                        resetPasswordButton,
                    )
                    bindLayout(binding)

                    observeViewModel(viewModel)

                    viewModel.bindInput(BankInputHelper(this, binding))

                    observe(viewModel.mobilePrefix) {
                        binding.mobileEditText.setCountryCodeText(it.mobileCode)
                        binding.mobileEditText.setCountryCodeImage(it.flag)
                    }

                    observe(viewModel.requestFieldError) {
                        binding.requestEditText.setCustomEditTextError(ValidationHelper.toValidateLabel(this, it))
                    }

                    observe(viewModel.mobileError) {
                        binding.mobileEditText.setPhoneEditTextError(ValidationHelper.toValidateLabel(this, it))
                    }

                    // The message is toasted before finish, so it still shows as the screen
                    // closes.
                    observe(viewModel.finishSignal) {
                        showToast(it)
                        finish()
                    }

                    observe(viewModel.openActivity) {
                        startActivity(it)
                    }

                    // Returning here skips the throw below, which is reached only when one of the
                    // lookups came back null.
                    showLoadingSignal.onNext(Unit)
                    return
                }
            }
        }
        // For example, with the mobile field absent, missingId still holds R.id.mobileEditText and
        // the message names that resource in its package:id/name form.
        val resourceName = contentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
