/*
 * Applies a successful balance or withdrawal master data reply to the view model chosen by viewId:
 * 0 for PlaceBetViewModel, 1 for BetTwoViewModel, any other for WithdrawalViewModel. The casts
 * throw if a different model is passed. Each branch first calls checkResponse and stops when it
 * returns false. The two balance branches save the new balance in the session, publish its
 * formatted text and send it on the event bus. The withdrawal branch publishes the master data,
 * masks the balance and picks a default account. refresh comes from the caller, such as
 * fetchProfile's showProgress.
 */
package app.cyradex

import android.content.Intent
import app.device.ActionType
import app.ui4.BaseViewModel
import app.util.TextFormatUtil
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.response.JsonWalletBalance
import app.viewmodel.WithdrawalViewModel
import app.model.WithdrawType
import com.evneren.gdlottos.server.response.JsonWithdrawalMasterData

class WalletBalanceHandler(
    private val viewModel: BaseViewModel,
    private val refresh: Boolean,
    private val viewId: Int,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (viewId) {
            0 -> {
                val placeBetViewModel = viewModel as PlaceBetViewModel
                val response = result as JsonWalletBalance

                if (placeBetViewModel.checkResponse(response)) {
                    val sessionManager = placeBetViewModel.sessionManager
                    // On a refresh, the double amount display is reset to 0.00 formatted in the
                    // session currency.
                    if (refresh) {
                        placeBetViewModel.doubleAmountText.onNext(
                            TextFormatUtil.decimalFormat(sessionManager.currency, 14, 0.00)
                        )
                    }
                    val data = sessionManager.user
                    data?.balance = response.data?.balance
                    // The user is saved after the balance changes, so the stored session holds the
                    // new value.
                    sessionManager.saveUser(data)
                    // Both this text and the event extra are formatted from the user that was just
                    // saved, not directly from the response.
                    placeBetViewModel.balanceText.onNext(
                        sessionManager.user?.balance?.let { bal ->
                            TextFormatUtil.decimalFormat(
                                sessionManager.currency, 14, bal
                            )
                        }.toString()
                    )

                    placeBetViewModel.eventSubscribeManager.post(
                        ActionEvent(ActionType.WALLET_BALANCE, Intent().apply {
                            putExtra("STRING", sessionManager.user?.balance?.let { bal ->
                                TextFormatUtil.decimalFormat(sessionManager.currency, 14, bal)
                            }.toString())
                        })
                    )
                }
            }
            // Works like branch 0 for the two-bet screen, but writes amountText and displayText in
            // place of doubleAmountText and balanceText.
            1 -> {
                val betTwoViewModel = viewModel as BetTwoViewModel
                val response = result as JsonWalletBalance

                if (betTwoViewModel.checkResponse(response)) {
                    val sessionManager = betTwoViewModel.sessionManager
                    if (refresh) {
                        betTwoViewModel.amountText.onNext(
                            TextFormatUtil.decimalFormat(sessionManager.currency, 14, 0.00)
                        )
                    }
                    val data = sessionManager.user
                    data?.balance = response.data?.balance
                    sessionManager.saveUser(data)
                    betTwoViewModel.displayText.onNext(
                        sessionManager.user?.balance?.let { bal ->
                            TextFormatUtil.decimalFormat(
                                sessionManager.currency, 14, bal
                            )
                        }.toString()
                    )

                    betTwoViewModel.eventSubscribeManager.post(
                        ActionEvent(ActionType.WALLET_BALANCE, Intent().apply {
                            putExtra("STRING", sessionManager.user?.balance?.let { bal ->
                                TextFormatUtil.decimalFormat(sessionManager.currency, 14, bal)
                            }.toString())
                        })
                    )
                }
            }
            else -> {
                val withdrawalViewModel = viewModel as WithdrawalViewModel
                val response = result as JsonWithdrawalMasterData

                if (withdrawalViewModel.checkResponse(response)) {
                    response.data?.let { data ->
                        withdrawalViewModel.masterData.onNext(data)
                    }
                    val sessionManager = withdrawalViewModel.sessionManager

                    val userData = sessionManager.user
                    // Here both the balance write and the save are skipped when there is no user.
                    userData?.let {
                        it.balance = response.data?.balance
                        sessionManager.saveUser(it)
                    }
                    withdrawalViewModel.balanceVisible.onNext(true)
                    // The balance is shown masked, as the currency followed by asterisks rather
                    // than a number.
                    withdrawalViewModel.balanceText.onNext(sessionManager.currency + " *****")
                    // UPDATE_PROFILE is posted on the bus in place of the WALLET_BALANCE event
                    // that the other branches send.
                    withdrawalViewModel.eventSubscribeManager.post(ActionEvent(ActionType.UPDATE_PROFILE))

                    // The first bank's id becomes the account name. A null or empty bank list
                    // leaves accountName as it was.
                    if (!response.data?.banks.isNullOrEmpty()) {
                        response.data?.banks?.first()?.let { bank ->
                            withdrawalViewModel.accountName.onNext(bank.id.toString())
                        }
                    }
                    // PROFILE
                    if (withdrawalViewModel.selectedWithdrawType.value == WithdrawType.PROFILE) {
                        // In PROFILE mode, when the reply lists no banks and refresh is true, the
                        // value masterData currently holds is sent again on masterDataEvent.
                        if (response.data?.banks.isNullOrEmpty() && refresh) {
                            withdrawalViewModel.masterData.value?.let {
                                withdrawalViewModel.masterDataEvent.onNext(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
