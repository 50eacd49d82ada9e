/*
 * Routes deposit API results into DepositViewModel according to action. A gateway-deposit reply
 * opens the returned redirect link. Master data fills the bank and gateway lists and decides which
 * mode and panels are shown. Any other action treats the payload as ErrorInfo and spreads its
 * field errors onto the screen's validation subjects; action 2 is the bank-deposit error callback
 * used by DepositActionConsumer.
 */
package app.viewmodel

import app.util.ValidationHelper
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.server.response.ErrorInfo
import com.evneren.gdlottos.server.response.JsonAddPaymentGatewayDeposit
import com.evneren.gdlottos.server.response.JsonDepositMasterData

/**
 * Handler for deposit API responses and errors; [action] selects which one is handled.
 */
class DepositResponseHandler(
    private val viewModel: DepositViewModel,
    private val action: Int,
) : Function1<Any, Unit> {

    /**
     * Handled:
     *   - 0: Add payment gateway deposit response
     *   - 1: Deposit master data (banks + payment gateways) response
     *   - else: Error info of a deposit request
     */
    override fun invoke(p1: Any) {
        when (action) {
            // ═══ 0: Add payment gateway deposit ══════════════════════════════════
            0 -> {
                (p1 as JsonAddPaymentGatewayDeposit)
                // Nothing happens unless checkResponse accepts the reply; the web view title comes
                // from the currently selected gateway, not from the response.
                if (viewModel.checkResponse(p1)) {
                    viewModel.openWebView.onNext(BaseWebViewModel(
                        title = viewModel.paymentGatewayDetail.value?.name,
                        url = p1.data?.paymentGatewayRedirectLink,
                    ))
                }
            }

            // ═══ 1: Fetch bank list + payment gateways ═══════════════════════════
            1 -> {
                (p1 as JsonDepositMasterData)
                if (viewModel.checkResponse(p1)) {
                    val data = p1.data
                    data?.let { response ->
                        // Update ViewModel data fields
                        response.banks?.let { b -> viewModel.bankList.onNext(b) }
                        // A list or filter missing from the response leaves the subject's previous
                        // value in place.
                        response.paymentGatewayList?.let { p -> viewModel.paymentGatewayList.onNext(p) }
                        response.filterMinMax?.let { f -> viewModel.filterMinMax.onNext(f) }

                        // Compute visibility booleans from response
                        val allowBankTransfer = response.allowBankTransfer == false
                        // True only when the response's allowBankTransfer flag is not false (the
                        // local above holds that comparison) and at least one bank came back.
                        val hasBanks = !allowBankTransfer && response.banks.orEmpty().isNotEmpty()
                        // A missing flag counts as allowed; only an explicit false disables
                        // gateways.
                        val allowPaymentGateway = response.allowPaymentGateway != false
                        val hasPaymentGateway = allowPaymentGateway && response.paymentGatewayList.orEmpty().isNotEmpty()

                        viewModel.isLoadingVisible.onNext(hasBanks)
                        viewModel.isRefreshing.onNext(hasPaymentGateway)

                        // Without payment gateways only bank transfer is left
                        if (!hasPaymentGateway) {
                            // With no usable gateway, the screen is forced into bank mode; bank
                            // mode is never turned off here.
                            viewModel.isBankMode.onNext(true)
                        }
                        // Empty state: no banks and no active payment gateways
                        viewModel.isEmptyVisible.onNext(!hasBanks && !hasPaymentGateway)
                    }
                    // Called whenever checkResponse passes, even when data is null.
                    viewModel.updateMinMaxAmount()
                }
            }

            else -> {
                (p1 as ErrorInfo)
                // Field errors are spread only when handleError returns true, and each error list
                // contributes just its first message.
                if (viewModel.handleError(p1, true)) {
                    if (p1.error?.general?.isNotEmpty() == true) {
                        viewModel.errorMessage.onNext(p1.error?.general?.firstOrNull().orEmpty())
                    }
                    if (p1.error?.amount?.isNotEmpty() == true) {
                        // An amount error marks cardValidation invalid, the same subject that the
                        // submit branch of DepositActionConsumer checks before sending.
                        viewModel.cardValidation.onNext(ValidationHelper.createValidateModel(
                            false,
                            p1.error?.amount?.firstOrNull(),
                        ))
                    }
                    if (p1.error?.receipt?.isNotEmpty() == true) {
                        viewModel.receiptValidation.onNext(ValidationHelper.createValidateModel(
                            false,
                            p1.error?.receipt?.firstOrNull(),
                        ))
                    }
                }
            }

        }
    }
}
