package com.evneren.gdlottos.module.wallet.ui.activity

import android.os.Bundle
import android.widget.Toast
import app.ui4.BaseActivity
import com.evneren.gdlottos.R
import app.ui.binding.WithdrawBinding
import model.WithdrawType
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.eventStream
import util.stateStream
import util.throttleClicks
import app.viewmodel.WithdrawalViewModel

class WithdrawActivity : BaseActivity() {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    private lateinit var binding: WithdrawBinding

    private val viewModel: WithdrawalViewModel by viewModel()

    private val openTypeFlow = stateStream<WithdrawType>()
    private val refreshSignal = eventStream<Unit>()

    override val showHomeAsUp: Boolean
        get() = true

    override fun getToolbarTitle(): String = getString(R.string.withdraw)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra must exactly match a WithdrawType constant name, case included.
        intent?.let {
            it.getStringExtra("OPEN_TYPE")?.let { openType ->
                try {
                    openTypeFlow.post(WithdrawType.valueOf(openType))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }

        binding = WithdrawBinding.inflate(layoutInflater)
        this.bindLayout(binding)
        bindViewModel(viewModel)

        // Runs after inflation because the observers read the binding's views.
        binding.observeViewModel()

        subscribe(viewModel.masterData) { binding.amountText.setValidateError(this, it) }
        subscribe(viewModel.balanceText) { binding.balanceTextView.text = it }

        subscribe(viewModel.currencyText) { binding.amountText.setPrefixText(it) }

        subscribe(viewModel.accountNumber) {
            binding.bankAccountTextView.text = getString(R.string.bank_account_number, it)
        }

        // Any submit event closes the screen.
        subscribe(viewModel.submitEvent) { finish() }
        subscribe(viewModel.masterDataEvent) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // Removal goes through refreshSignal to onRefreshRequested instead of calling the view
        // model directly.
        subscribe(viewModel.removeBankEvent) { refreshSignal.post(Unit) }

        // Posted only after the observer in observeViewModel is registered to forward it to
        // onShowLoading.
        showLoadingSignal.post(Unit)
    }

    private fun WithdrawBinding.observeViewModel() {
        viewModel.observe(showLoadingSignal, viewModel::onShowLoading)

        viewModel.observe(openTypeFlow, viewModel::onOpenTypeReceived)

        viewModel.observe(
            binding.amountText.textChanges(),
            viewModel::onAmountTextChange,
        )

        viewModel.observe(
            binding.addBankLinearLayout.throttleClicks(500L),
            viewModel::onAddBankClicked,
        )

        viewModel.observe(
            binding.submitButton.throttleClicks(500L),
            viewModel::onSubmitClicked
        )

        viewModel.observe(
            binding.removeBankLayout.throttleClicks(500L),
            viewModel::onRemoveBankClicked,
        )

        // Removal-triggered refreshes reach onRefreshRequested, while user taps on the refresh
        // icon reach onRefreshClicked.
        viewModel.observe(refreshSignal, viewModel::onRefreshRequested)

        viewModel.observe(
            binding.refreshImageView.throttleClicks(500L),
            viewModel::onRefreshClicked,
        )

        viewModel.observe(
            binding.balanceVisibilityImageView.throttleClicks(500L),
            viewModel::onBalanceVisibilityToggled,
        )

        viewModel.observe(
            viewModel.eventSubscribeManager.events,
            viewModel::onEventReceived,
        )

    }

}
