package com.evneren.gdlottos.module.wallet.ui.activity

import android.os.Bundle
import app.ui4.BaseActivity
import com.evneren.gdlottos.R
import app.ui.binding.TransferBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.stateStream
import util.throttleClicks
import app.viewmodel.OffersViewModel

class TransferActivity : BaseActivity() {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    private lateinit var binding: TransferBinding

    private val viewModel: OffersViewModel by viewModel()

    // Value passed in through the "STRING" extra
    private val stringArg = stateStream<String>()

    override val showHomeAsUp: Boolean
        get() = true

    override fun getToolbarTitle(): String = getString(R.string.transfer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // When the extra is absent, nothing is posted and onAccountNumberReceived is never
            // called.
            it.getStringExtra("STRING")?.let { accountNumber ->
                stringArg.post(accountNumber)
            }
        }

        // The binding must be inflated before observeViewModel, which reads its text fields; a
        // lateinit binding would throw if read earlier.
        binding = TransferBinding.inflate(layoutInflater)
        this.bindLayout(binding)
        bindViewModel(viewModel)
        viewModel.observeViewModel()

        viewModel.observe(
            binding.transferButton.throttleClicks(500L),
            viewModel::onSubmitClicked,
        )

        subscribe(viewModel.masterData) { binding.currencyText.setEditTextText(it) }
        subscribe(viewModel.currencyLiveData) { binding.currencyText.setEditTextText(it.currency) }
        subscribe(viewModel.currencySelected) { binding.amountText.setPrefixText(it.currency) }
        subscribe(viewModel.accountNumber) { binding.currencyText.setValidateError(this, it) }
        subscribe(viewModel.accountName) { binding.amountText.setValidateError(this, it) }
        // Any emission closes the screen, whatever value it carries.
        subscribe(viewModel.validationState) { finish() }

        // Posted last, once every observer and subscription above is registered.
        showLoadingSignal.post(Unit)
    }

    private fun OffersViewModel.observeViewModel() {
        pageContext.post(getPageContext())

        observe(stringArg, this::onAccountNumberReceived)

        // Preselect the saved currency, or the first available one when none is saved
        if (sessionManager.currency.isEmpty()) {
            // With no master data or an empty currency list, nothing is preselected.
            sessionManager.masterData?.currencyList?.firstOrNull()?.let { first ->
                currencySelected.post(first)
                currencyLiveData.post(first)
            }
        } else {
            // A null list iterates nothing and null items are skipped. Each matching item is
            // posted in list order.
            for (item in sessionManager.masterData?.currencyList ?: arrayListOf()) {
                if (item != null && sessionManager.currency == item.currency) {
                    currencySelected.post(item)
                    currencyLiveData.post(item)
                }
            }
        }

        // Text listeners are attached only after the preselection above has been posted.
        observe(binding.currencyText.textChanges(), this::onCurrencyTextChange)

        observe(
            binding.amountText.textChanges(),
            this::onAmountTextChange,
        )
    }

}
