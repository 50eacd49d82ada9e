/*
 * Handles withdrawal-screen events in one Consumer, and caseIndex chooses the branch. Index 0
 * turns a Boolean into validationState, 1 stores typed text in accountNumber, 2 submits a
 * withdrawal, 3 removes a bank, and any other index toggles the balance display. Both network
 * branches sign values from WithdrawalViewModel and pass the request to callApi with handlers
 * built on the same view model.
 */
package app.viewmodel

import app.cyradex.CyraDexCallback
import app.network.ConfigHolder
import app.network.api.WalletApi
import app.ui.DialogUtils
import app.ui4.ViewState
import app.util.TextFormatUtil
import app.util.ValidationHelper
import com.evneren.gdlottos.server.body.RemoveBankParam
import com.evneren.gdlottos.server.body.SubmitWithdrawalParams
import io.reactivex.rxjava3.functions.Consumer
import app.util.f
import app.util.k
class WithdrawalConsumer(
    private val viewModel: WithdrawalViewModel,
    private val caseIndex: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                val isValid = t as Boolean
                DialogUtils.showValidation(2131820586, isValid, null, 2, viewModel.validationState)
            }
            1 -> {
                val value = t as CharSequence
                viewModel.accountNumber.f(value.toString())
            }
            2 -> {
                // take(1) makes this a one-shot check, so each submit adds a fresh hook instead of
                // a lasting one.
                viewModel.subscribe(viewModel.accountNumber.map(NonEmptyStringMapper.nonEmptyD).take(1), WithdrawalConsumer(viewModel, 0))
                val validationList = arrayListOf(viewModel.validationState)
                if (ValidationHelper.isAllValid(validationList)) {
                    val request = SubmitWithdrawalParams(null, null, null)
                    request.apply {
                        userBankId = viewModel.accountName.k()
                        amount = viewModel.accountNumber.k()
                        // Signs accountName then accountNumber joined with no separator, so 42 and
                        // 100 give 42100.
                        signature = viewModel.signatureManager.sign("${viewModel.accountName.k()}${viewModel.accountNumber.k()}")
                    }
                    viewModel.viewState.f(ViewState.DISPLAY_LOADING)
                    viewModel.callApi(
                        ConfigHolder.create(WalletApi::class.java, 60L).submitWithdrawal(request),
                        CyraDexCallback(4, viewModel, request),
                        WithdrawalResultHandler(viewModel, 2)
                    )
                }
            }
            3 -> {
                viewModel.viewState.f(ViewState.DISPLAY_LOADING)
                val request = RemoveBankParam(null, null).apply {
                    // accountName serves as both the bank id and the signed text; with no value,
                    // let is skipped and signature stays null.
                    signature = viewModel.accountName.k()?.let { viewModel.signatureManager.sign(it) }
                    bankId = viewModel.accountName.k()
                }
                viewModel.callApi(
                    ConfigHolder.create(WalletApi::class.java, 60L).removeBank(request),
                    WithdrawalErrorHandler(viewModel, 1),
                    WithdrawalResultHandler(viewModel, 1)
                )
            }
            else -> {
                // A true flag writes the formatted balance and sets the flag false. Otherwise the
                // balance is masked as the currency code plus asterisks, such as USD *****, and
                // the flag is set true. A missing user or balance becomes the text null through
                // toString.
                if (viewModel.balanceVisible.k() == true) {
                    viewModel.balanceText.f(
                        viewModel.sessionManager.userCover()?.balance?.let {
                            TextFormatUtil.formatDecimal(viewModel.sessionManager.currencyCode(), 14, it)
                        }.toString()
                    )
                    viewModel.balanceVisible.f(false)
                } else {
                    viewModel.balanceText.f("${viewModel.sessionManager.currencyCode()} *****")
                    viewModel.balanceVisible.f(true)
                }
            }
        }
    }
}
