/*
 * Shows a transfer form driven by OffersViewModel. An optional "STRING" extra is captured first,
 * the layout is inflated, and then the view model's inputs are wired: the account-number subject,
 * a preselected currency taken from the session, both text fields and the transfer button. After
 * that, view model outputs fill the currency field, the amount label and the validation errors.
 * The binding has to exist before the inputs are wired, and the loading signal is sent last.
 */
package com.evneren.gdlottos.module.wallet.ui.activity

import android.os.Bundle
import app.ui4.BaseActivity
import com.evneren.gdlottos.R
import app.ui.binding.TransferBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.util.ValidationHelper
import app.util.f
import app.util.throttleClicks
import app.viewmodel.OffersViewModel

class TransferActivity : BaseActivity() {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    private lateinit var binding: TransferBinding

    private val viewModel: OffersViewModel by viewModel()

    // Value passed in through the "STRING" extra
    private val stringArg = RxViewUtil.createBehaviorSubject<String>()

    override fun showHomeAsUp(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.transfer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is read before any subscription exists, so onAccountNumberReceived only gets
        // it through the observe call made in observeViewModel.
        intent?.let {
            it.getStringExtra("STRING")?.let { accountNumber ->
                stringArg.f(accountNumber)
            }
        }

        // The binding must be assigned before observeViewModel runs, because that extension reads
        // binding fields; running it earlier throws UninitializedPropertyAccessException on the
        // lateinit property.
        binding = TransferBinding.inflate(layoutInflater)
        this.bindLayout(binding)
        observeViewModel(viewModel)
        viewModel.lifecycleDisposable.f(disposeBag)
        viewModel.observeViewModel()

        viewModel.observe(
            binding.transferButton.throttleClicks(500L),
            viewModel::onSubmitClicked,
        )

        observe(viewModel.masterData) { binding.currencyText.setEditTextText(it) }
        observe(viewModel.currencyLiveData) { binding.currencyText.setHint(it.mobileCode) }
        observe(viewModel.currencySelected) { binding.amountText.setCustomTextViewLabel(getString(R.string.transfer_amount, it.currency)) }
        // Validation results for accountNumber are shown on the currency field, and those for
        // accountName on the amount field.
        observe(viewModel.accountNumber) { binding.currencyText.setCustomEditTextError(ValidationHelper.toValidateLabel(this, it)) }
        observe(viewModel.accountName) { binding.amountText.setCustomEditTextError(ValidationHelper.toValidateLabel(this, it)) }
        // A transfer that went through closes the screen and opens the transfer history.
        observe(viewModel.validationState, app.main2.CallbackDispatcher(this, 6))

        showLoadingSignal.f(Unit)
    }

    private fun OffersViewModel.observeViewModel() {
        observe(stringArg, this::onAccountNumberReceived)

        // Preselect the saved currency, or the first available one when none is saved
        if (sessionManager.currency.isEmpty()) {
            sessionManager.masterData?.currencyList?.firstOrNull()?.let { first ->
                currencySelected.f(first)
                currencyLiveData.f(first)
            }
        } else {
            // The loop never breaks, so when two entries match the saved currency the last one
            // wins; null entries are skipped, and no match selects nothing.
            for (item in sessionManager.masterData?.currencyList ?: arrayListOf()) {
                if (item != null && sessionManager.currency == item.currency) {
                    currencySelected.f(item)
                    currencyLiveData.f(item)
                }
            }
        }

        // The text streams are wired after preselection, so the currency pushes above happen
        // before any text handler subscribes.
        observe(binding.currencyText.textChanges(), this::onCurrencyTextChange)

        observe(
            binding.amountText.textChanges(),
            this::onAmountTextChange,
        )
    }

}
