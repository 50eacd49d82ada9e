/*
 * Creating the view wires the sheet in a fixed order: the view model gets the fragment's
 * disposeBag, the field and button streams go into its consumers, its outputs are bound back to
 * the fields, and the bank options from the arguments are fed in last. The bank picker's answer
 * arrives through onActivityResult, is posted on the view model's event bus, and comes back
 * through the events subscription into the kind 2 consumer.
 */
package wallet.bank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.device.ActionType
import app.ui.binding.AddBankBinding
import app.ui4.BaseBottomSheetFragment
import app.util.ValidationHelper
import app.util.throttleClicks
import app.viewmodel.AddBankConsumer
import app.viewmodel.AddBankViewModel
import app.viewmodel.BankListConsumer
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.response.WithdrawalMasterDataCover
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The add-bank sheet that the withdraw screen opens with its master data under "OBJECT": the bank
 * picked on the spinner picker, the account number and the holder's name, sent with add-bank.
 */
class AddBankFragment : BaseBottomSheetFragment<AddBankBinding>() {

    /**
     * Koin creates this view model lazily, on first use in onViewCreated.
     */
    val viewModel: AddBankViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AddBankBinding =
        AddBankBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        bindViewModel(viewModel)
        // The disposeBag is handed over before any subscribe call below.
        viewModel.lifecycleDisposable.onNext(disposeBag)

        viewModel.subscribe(binding.accountNumberInput.textChanges(), AddBankConsumer(viewModel, 0))
        viewModel.subscribe(binding.accountNameInput.textChanges(), BankListConsumer(viewModel, 0))
        viewModel.subscribe(binding.bankSpinner.throttleClicks(), BankListConsumer(viewModel, 1))
        viewModel.subscribe(binding.submitButton.throttleClicks(), AddBankConsumer(viewModel, 1))
        // This stream carries the SPINNER_SELECTION events that onActivityResult posts.
        viewModel.subscribe(viewModel.eventSubscribeManager.events, AddBankConsumer(viewModel, 2))

        viewModel.subscribe(viewModel.bankSpinnerEvent, app.main2.CallbackHandler(this, 8))
        // The chosen bank's name is written back into the spinner field.
        viewModel.subscribe(viewModel.bankName) { binding.bankSpinner.setEditTextText(it) }
        viewModel.subscribe(viewModel.bankIdValidation) { binding.bankSpinner.setCustomSpinnerTextError(ValidationHelper.toValidateLabel(requireContext(), it)) }
        viewModel.subscribe(viewModel.accountNumberValidation) { binding.accountNumberInput.setCustomEditTextError(ValidationHelper.toValidateLabel(requireContext(), it)) }
        viewModel.subscribe(viewModel.accountNameValidation) { binding.accountNameInput.setCustomEditTextError(ValidationHelper.toValidateLabel(requireContext(), it)) }
        // A successful add closes the sheet; dismissAllowingStateLoss also works after the
        // fragment's state has been saved.
        viewModel.subscribe(viewModel.addBankEvent) { dismissAllowingStateLoss() }

        // The bank options come with the withdraw screen's master data.
        @Suppress("DEPRECATION")
        arguments?.getParcelable<WithdrawalMasterDataCover>("OBJECT")?.bankOptions?.let { BankListConsumer(viewModel, 2).accept(it) }
    }

    /** The spinner picker answers here; its choice reaches the view model as the SPINNER_SELECTION event. */
    @Deprecated("The picker is started for a result.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker posts nothing and leaves the chosen bank unchanged; an OK result is
        // posted even when data is null.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.eventSubscribeManager.post(ActionEvent(ActionType.SPINNER_SELECTION, data))
        }
    }
}
