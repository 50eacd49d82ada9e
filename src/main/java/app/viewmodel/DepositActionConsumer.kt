/*
 * Turns deposit-screen UI events into updates of DepositViewModel's subjects. The constructor's
 * action number picks the branch in accept and also fixes the payload type that branch casts to:
 * Unit, Int, Boolean or CharSequence. Typed amount text is stored in cardNumber and narrows
 * bankList or paymentGatewayList into their filtered subjects, and the selection branches then
 * read indices from those filtered lists. Submitting first reruns the action-4 validation. It then
 * builds AddDepositParams for the bank flow or the gateway flow, depending on isBankMode, and
 * sends them through viewModel.request with DepositResponseHandler or DepositErrorHandler as
 * callbacks.
 */
package app.viewmodel

import app.network.ConfigHolder
import app.network.api.WalletApi
import app.ui.DialogUtils
import app.ui.holder.ActionHandler
import app.ui4.ViewState
import app.util.ValidationHelper
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.data.AppsFlyerData
import com.evneren.gdlottos.server.body.AddDepositParams
import com.evneren.gdlottos.server.response.Bank
import com.evneren.gdlottos.server.response.PaymentGateway
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer for the events of [DepositViewModel]; [action] selects which event is handled.
 */
class DepositActionConsumer(
    private val viewModel: DepositViewModel,
    private val action: Int,
) : Consumer<Any> {

    /**
     * A payload of the wrong type for the configured action fails its cast with
     * ClassCastException, so each instance must only receive events of the type its branch
     * expects.
     */
    override fun accept(p1: Any) {
        when (action) {

            0 -> {
                (p1 as Unit)
                viewModel.fetchBankList()
            }

            1 -> {
                (p1 as Int)
                viewModel.bankSelectedId.onNext(p1)
                // p1 is a position in bankListFiltered, not in bankList; an index outside the
                // filtered list makes get throw, and a null list skips the detail update.
                viewModel.bankListFiltered.value?.get(p1)?.let {
                    viewModel.bankDetail.onNext(it)
                }
                // Submit state is recomputed from the current amount text because the selection
                // just changed.
                viewModel.updateSubmitEnabled(viewModel.cardNumber.value.orEmpty())
            }

            2 -> {
                (p1 as Unit)
                viewModel.bankDetail.value?.bankAccNo?.let {
                    viewModel.amountText.onNext(it)
                }
            }

            3 -> {
                (p1 as Unit)
                // Leaves bank mode for the gateway flow; DepositEventConsumer action 2 switches
                // back.
                viewModel.isBankMode.onNext(false)
            }

            4 -> {
                // result arrives as whether the amount field is non-empty and may be downgraded
                // below; the message matters only when result ends up false.
                var result = (p1 as Boolean)
                val message = when {
                    !result -> R.string.please_fill_out_this_field
                    (viewModel.cardNumber.value?.toDoubleOrNull() ?: 0.0) <= 0.0 -> {
                        result = false
                        R.string.must_be_value_greater_than_1
                    }

                    else -> R.string.please_fill_out_this_field
                }
                // The outcome lands in cardValidation, which the submit branch reads right after.
                DialogUtils.setValidation(message, result, null, 0, viewModel.cardValidation)
            }

            5 -> {
                viewModel.openBankPicker.onNext(p1 as Unit)
            }

            6 -> {
                (p1 as Unit)
                // Runs the validation branch synchronously on a fresh instance so cardValidation
                // is updated before isAllValid reads it; checking first would judge a stale
                // result.
                DepositActionConsumer(viewModel, 4).accept(
                    viewModel.cardNumber.value.orEmpty().isNotEmpty()
                )
                if (!ValidationHelper.isAllValid(
                        listOf(viewModel.cardValidation)
                    )
                ) return

                val card = viewModel.cardNumber.value

                // Only an explicit true selects the bank flow; false or no value yet goes to the
                // gateway flow.
                if (viewModel.isBankMode.value == true) {
                    // BANK FLOW
                    val params = AddDepositParams().apply {
                        bankId = viewModel.bankDetail.value?.id
                        cardNumber = card
                        accountNumber = viewModel.accountNumber.value
                        // The signature is computed over the selected bank's id.
                        signature = viewModel.signatureManager.sign(
                            viewModel.bankDetail.value?.id ?: ""
                        )
                    }

                    // AppsFlyer
                    val appsFlyerManager = viewModel.appsFlyerManager
                    val sessionManager = appsFlyerManager.sessionManager
                    // Builds the deposit analytics event; the amount key carries cardNumber, which
                    // holds the typed amount text.
                    val eventValues = HashMap<String, String>()
                    eventValues["gdlottos_currency"] = sessionManager.getCurrency().toString()
                    eventValues["gdlottos_username"] = (sessionManager.getUserCover()?.username).toString()
                    eventValues["gdlottos_bank_id"] = params.bankId.toString()
                    eventValues["gdlottos_payment_gateway_code"] = params.paymentGatewayCode.toString()
                    eventValues["gdlottos_amount"] = params.cardNumber.toString()
                    appsFlyerManager.logEvent(AppsFlyerData("deposit", eventValues))

                    // Loading is signalled before the request is issued.
                    viewModel.viewState.onNext(ViewState.DISPLAY_LOADING)

                    // Success goes to ActionHandler 3 together with the params; failures go to
                    // DepositResponseHandler action 2, which falls into its ErrorInfo branch.
                    viewModel.request(
                        ConfigHolder.create(WalletApi::class.java, 60L).addDeposit(params),
                        { ActionHandler(3, viewModel, params)(it) },
                        DepositResponseHandler(viewModel = viewModel, action = 2),
                    )

                } else {
                    // GATEWAY FLOW
                    val params = AddDepositParams().apply {
                        // Gateway deposits identify the target by gateway code instead of bank id,
                        // and the signature is taken over that code; with no gateway selected,
                        // both stay null.
                        paymentGatewayCode = viewModel.paymentGatewayDetail.value?.gatewayCode
                        cardNumber = card
                        signature = viewModel.paymentGatewayDetail.value?.gatewayCode?.let {
                            viewModel.signatureManager.sign(it)
                        }
                        signature = viewModel.paymentGatewayDetail.value?.gatewayCode?.let {
                            viewModel.signatureManager.sign(it)
                        }
                    }

                    viewModel.viewState.onNext(ViewState.DISPLAY_LOADING)

                    // Success is handled by DepositResponseHandler action 0, which opens the
                    // redirect link; errors go to DepositErrorHandler.
                    viewModel.request(
                        ConfigHolder.create(WalletApi::class.java, 60L).addPaymentGatewayDeposit(
                            params
                        ),
                        DepositResponseHandler(viewModel = viewModel, action = 0),
                        DepositErrorHandler(viewModel = viewModel, action = 0),
                    )
                }
            }

            7 -> {
                (p1 as Unit)
                viewModel.fetchBankList()
            }

            else -> {
                (p1 as CharSequence)
                // Every action outside 0 to 7 lands here and treats the payload as typed amount
                // text, which is stored unparsed in cardNumber.
                viewModel.cardNumber.onNext(p1.toString())

                // Keep only the banks or gateways whose min/max range contains the typed amount
                if (viewModel.isBankMode.value == true) {
                    val query = p1.toString()
                    val bankListALL = viewModel.bankListFiltered
                    val results = ArrayList<Bank>()

                    if (query.isNotEmpty()) {
                        try {
                            // Decimals are truncated, so "150.9" filters as 150; text that is not
                            // a number throws, and an empty list is published.
                            val amount = query.toDouble().toInt()
                            viewModel.bankList.value.orEmpty().forEach { bank ->
                                val minAmount = bank?.minAmount
                                val maxAmount = bank?.maxAmount
                                // Bounds are inclusive and both must be present. With min 100 and
                                // max 500, amounts 100 and 500 match and 501 does not. A bank
                                // missing either bound is never listed.
                                val range = if (maxAmount != null && minAmount != null) minAmount..maxAmount else null
                                if (range != null && amount in range) {
                                    results.add(bank)
                                }
                            }
                            bankListALL.onNext(results)
                        } catch (e: NumberFormatException) {
                            bankListALL.onNext(results)
                        }
                    } else {
                        // An empty query also empties the filtered list rather than restoring the
                        // full one.
                        bankListALL.onNext(results)
                    }
                    // The filtered list was replaced, so any old index into it is stale; -1 clears
                    // the selection.
                    viewModel.bankSelectedId.onNext(-1)
                } else {
                    val query = p1.toString()
                    val gatewayListALL = viewModel.paymentGatewayListFiltered
                    val results = ArrayList<PaymentGateway>()

                    if (query.isNotEmpty()) {
                        try {
                            // Applies the same truncation and inclusive-range rule as the bank
                            // branch, this time to paymentGatewayList.
                            val amount = query.toDouble().toInt()
                            viewModel.paymentGatewayList.value.orEmpty().forEach { item ->
                                val minAmount = item?.minAmount
                                val maxAmount = item?.maxAmount
                                val range = if (maxAmount != null && minAmount != null) minAmount..maxAmount else null
                                if (range != null && amount in range) {
                                    results.add(item)
                                }
                            }
                            gatewayListALL.onNext(results)
                        } catch (e: NumberFormatException) {
                            gatewayListALL.onNext(results)
                        }
                    } else {
                        gatewayListALL.onNext(results)
                    }
                    viewModel.paymentGatewaySelectedId.onNext(-1)
                }

                // Runs after filtering so submit state reflects the new text; clearing the field
                // also triggers updateMinMaxAmount.
                viewModel.updateSubmitEnabled(p1.toString())
                if (p1.toString().isEmpty()) {
                    viewModel.updateMinMaxAmount()
                }
            }

        }
    }
}
