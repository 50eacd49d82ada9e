/*
 * Runs the withdrawal screen on WithdrawalViewModel. An optional "OPEN_TYPE" extra is parsed into
 * a WithdrawType, the layout is inflated, and every click, text change and signal is routed to the
 * view model through consumer objects chosen by an integer selector. The view model's outputs then
 * set the balance text, visibility and amount errors, close the screen after a submit, and open
 * the bank sheet or the history. The public refreshSignal lets other code ask for the same
 * handling as the refresh icon.
 */
package com.evneren.gdlottos.module.wallet.ui.activity

import android.os.Bundle
import android.widget.Toast
import app.ui4.BaseActivity
import com.evneren.gdlottos.R
import app.ui.binding.WithdrawBinding
import app.model.WithdrawType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.util.f
import app.util.throttleClicks
import app.util.ValidationHelper
import app.deposit.WithdrawEventHandler
import app.viewmodel.WithdrawalActionConsumer
import app.viewmodel.WithdrawalConsumer
import app.viewmodel.WithdrawalViewModel

class WithdrawActivity : BaseActivity() {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    private lateinit var binding: WithdrawBinding

    private val viewModel: WithdrawalViewModel by viewModel()

    private val openTypeFlow = RxViewUtil.createBehaviorSubject<WithdrawType>()
    /**
     * Emissions go to the same consumer as the refresh icon, selector 4.
     */
    val refreshSignal = RxViewUtil.createPublishSubject<Unit>()

    override fun showHomeAsUp(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.withdraw)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // WithdrawType.valueOf is case-sensitive and throws IllegalArgumentException for any name
        // that is not a constant; the exception is printed and openTypeFlow gets no value, but the
        // screen still opens.
        intent?.let {
            it.getStringExtra("OPEN_TYPE")?.let { openType ->
                try {
                    openTypeFlow.f(WithdrawType.valueOf(openType))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }

        // The binding must be assigned before binding.observeViewModel(), which subscribes to its
        // views.
        binding = WithdrawBinding.inflate(layoutInflater)
        this.bindLayout(binding)
        observeViewModel(viewModel)
        viewModel.lifecycleDisposable.f(disposeBag)

        binding.observeViewModel()

        observe(viewModel.masterData, app.main2.CallbackHandler(binding, 4))
        observe(viewModel.validationState) { binding.amountText.setCustomEditTextError(ValidationHelper.toValidateLabel(this, it)) }
        observe(viewModel.balanceText) { binding.balanceTextView.text = it }
        observe(viewModel.balanceVisible, app.ui.DispatchingCallback(12, binding, this))

        // Any submitEvent value closes the screen; the payload is ignored.
        observe(viewModel.submitEvent) { finish() }
        // The add-bank sheet opens with the master data's bank options.
        observe(viewModel.masterDataEvent, app.main2.CallbackHandler(this, 5))
        // A withdrawal that went through opens the withdraw history.
        observe(viewModel.removeBankEvent, WithdrawEventHandler(this, 1))

        // This is sent last, so the subscription made in observeViewModel already exists when it
        // fires.
        showLoadingSignal.f(Unit)
    }

    private fun WithdrawBinding.observeViewModel() {
        // Each consumer takes the view model and an integer selector; a consumer class with the
        // same selector handles the same action.
        viewModel.observe(showLoadingSignal, WithdrawalActionConsumer(viewModel, 0))

        viewModel.observe(openTypeFlow, WithdrawalActionConsumer(viewModel, 1))

        viewModel.observe(
            binding.amountText.textChanges(),
            WithdrawalConsumer(viewModel, 1),
        )

        viewModel.observe(
            binding.addBankLinearLayout.throttleClicks(500L),
            WithdrawalActionConsumer(viewModel, 2),
        )

        viewModel.observe(
            binding.submitButton.throttleClicks(500L),
            WithdrawalConsumer(viewModel, 2)
        )

        viewModel.observe(
            binding.removeBankLayout.throttleClicks(500L),
            WithdrawalConsumer(viewModel, 3),
        )

        // The refresh signal and the refresh icon clicks share selector 4, so both reach identical
        // handling.
        viewModel.observe(refreshSignal, WithdrawalActionConsumer(viewModel, 4))

        viewModel.observe(
            binding.refreshImageView.throttleClicks(500L),
            WithdrawalActionConsumer(viewModel, 4),
        )

        viewModel.observe(
            binding.balanceVisibilityImageView.throttleClicks(500L),
            WithdrawalConsumer(viewModel, 5),
        )

        // The view model's own event stream is fed back into it through selector 5, alongside the
        // UI inputs.
        viewModel.observe(
            viewModel.eventSubscribeManager.events,
            WithdrawalActionConsumer(viewModel, 5),
        )

    }

}
