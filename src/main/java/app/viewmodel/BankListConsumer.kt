/*
 * Handles a second set of add-bank events against AddBankViewModel, and caseIndex chooses the
 * branch. The branches store account-name text, build the bank spinner, store the loaded bank
 * list, and turn Booleans into the bank and account-name checks that AddBankConsumer's submit path
 * hooks up as indexes 3 and 4.
 */
package app.viewmodel

import app.model.SpinnerType
import app.ui.DialogUtils
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.base.SpinnerModelListData
import com.evneren.gdlottos.server.response.BankOption
import io.reactivex.rxjava3.functions.Consumer
import app.util.f
import app.util.k
class BankListConsumer(
    private val viewModel: AddBankViewModel,
    private val caseIndex: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                val value = t as CharSequence
                viewModel.accountName.f(value.toString())
            }
            1 -> {
                // Names are added in bankOptions order, so a spinner position matches the
                // bankOptions index that AddBankConsumer later looks up; with no list stored, an
                // empty spinner is still sent.
                val bankNames = ArrayList<SpinnerModelListData>()
                viewModel.bankOptions.k()?.forEach { bankOption ->
                    bankNames.add(SpinnerModelListData(bankOption?.name))
                }
                viewModel.bankSpinnerEvent.f(
                    SpinnerModel(
                        2131820604,
                        SpinnerType.BANK,
                        ArrayList(bankNames)
                    )
                )
            }
            2 -> {
                viewModel.bankOptions.f(t as ArrayList<BankOption>)
            }
            3 -> {
                val isValid = t as Boolean
                DialogUtils.showValidation(2131820612, isValid, null, 2, viewModel.bankIdValidation)
            }
            else -> {
                val isValid = t as Boolean
                DialogUtils.showValidation(2131820609, isValid, null, 2, viewModel.accountNameValidation)
            }
        }
    }
}
