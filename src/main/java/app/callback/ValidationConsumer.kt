/*
 * Handles the bonus commission filter inputs for a BonusViewModel: type 0 stores the start date,
 * type 1 records the start-date check, and types 2, 4 and 5 reload commissions, the last two with
 * showLoading on. Type 3 validates both dates, checking the end date through CommissionConsumer
 * type 2, and reloads only when both validations pass. Any other type emits an empty errorMessage.
 */
package app.callback

import app.ui.DialogUtils
import app.util.ValidationHelper
import com.evneren.gdlottos.R
import io.reactivex.rxjava3.functions.Consumer

class ValidationConsumer(private val owner: BonusViewModel, private val consumerType: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (consumerType) {
            0 -> {
                val data = t as String
                owner.dateFrom.onNext(data)
            }
            1 -> {
                (t as Boolean).let { it_ ->
                    val resId = R.string.start_date_cannot_empty

                    DialogUtils.setValidation(resId, it_, null, 2, owner.startDateValidation)
                }
            }
            2 -> {
                owner.loadBonusCommissions()
            }
            3 -> {
                // The end date counts as valid only when it is not blank.
                val dateTo = owner.dateTo.map { it.isNotBlank() }
                owner.subscribe(dateTo, CommissionConsumer(owner, 2))

                // A null or blank start date, such as two spaces, maps to false and marks the
                // start date invalid.
                val dateFrom = owner.dateFrom.map { !it.isNullOrBlank() }
                owner.subscribe(dateFrom, ValidationConsumer(owner, 1))

                val result = arrayListOf(
                    owner.startDateValidation,
                    owner.endDateValidation
                )
                if (ValidationHelper.isAllValid(result)) {
                    owner.showLoading.onNext(true)
                    owner.loadBonusCommissions()
                }
            }
            4 -> {
                owner.showLoading.onNext(true)
                owner.loadBonusCommissions()
            }
            5 -> {
                owner.showLoading.onNext(true)
                owner.loadBonusCommissions()
            }
            else -> {
                owner.errorMessage.onNext("")
            }
        }
    }
}
