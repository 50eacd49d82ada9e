/*
 * Maps a second set of deposit-screen events onto DepositViewModel, with action choosing the
 * branch just as in DepositActionConsumer. Most branches forward a Unit signal or a value to a
 * view-model subject: retry, refresh, close, opening the payment picker, switching to bank mode or
 * storing the account number.
 */
package app.viewmodel

import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer for further events of [DepositViewModel]; [action] selects which event is handled.
 */
class DepositEventConsumer(
    private val viewModel: DepositViewModel,
    private val action: Int,
) : Consumer<Any> {

    override fun accept(p1: Any) {
        when (action) {
            0 -> {
                (p1 as Unit)
                viewModel.retryTrigger.onNext(Unit)
            }

            1 -> {
                (p1 as Unit)
                viewModel.openPaymentPicker.onNext(p1)
            }

            2 -> {
                (p1 as Unit)
                viewModel.isBankMode.onNext(true)
            }

            3 -> {
                (p1 as Int)
                // p1 indexes paymentGatewayListFiltered, the amount-filtered list, and is reset to
                // -1 whenever that list is rebuilt; an out-of-range index makes get throw.
                viewModel.paymentGatewaySelectedId.onNext(p1)
                viewModel.paymentGatewayListFiltered.value?.get(p1)?.let {
                    viewModel.paymentGatewayDetail.onNext(it)
                }
                viewModel.updateSubmitEnabled(viewModel.cardNumber.value.orEmpty())
            }

            4 -> {
                (p1 as String)
                viewModel.accountNumber.onNext(p1)
            }

            5 -> {
                (p1 as Unit)
                viewModel.refreshTrigger.onNext(p1)
            }

            6 -> {
                (p1 as Unit)
                viewModel.closeScreen.onNext(Unit)
            }

            else -> {
                (p1 as Unit)
                viewModel.fetchBankList()
            }

        }
    }
}
