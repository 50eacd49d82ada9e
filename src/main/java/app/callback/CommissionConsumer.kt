/*
 * Routes one RxJava value into a BonusViewModel, with consumerType choosing what the value means:
 * a date string for dateTo, an end-date check result, a list position to select, or a trigger that
 * reloads commissions. Most branches push to the owner's subjects, and types 3, 5 and the fallback
 * also call loadBonusCommissions.
 */
package app.callback

import app.ui.DialogUtils
import com.evneren.gdlottos.R
import io.reactivex.rxjava3.functions.Consumer

class CommissionConsumer(private val owner: BonusViewModel, private val consumerType: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (consumerType) {
            0 -> {
                owner.toastMessage.onNext("")
            }
            1 -> {
                val data = t as String
                owner.dateTo.onNext(data)
            }
            2 -> {
                (t as Boolean).let {
                    val resId = R.string.end_date_cannot_empty

                    DialogUtils.setValidation(resId, it, null, 2, owner.endDateValidation)
                }
            }
            3 -> {
                owner.refreshEvent.onNext(Unit)
                owner.dateFrom.onNext("")
                owner.dateTo.onNext("")
                owner.showLoading.onNext(true)
                // Before this reload, refreshEvent fires, both dates are set to empty strings and
                // loading is shown.
                owner.loadBonusCommissions()
            }
            4 -> {
                val position = t as Int
                // Nothing is emitted when no list has been set yet or when the entry at that
                // position is null.
                owner.bonusCommissions.value
                    ?.let { bonusCommissions ->
                        bonusCommissions[position]
                            ?.let { data ->
                                owner.selectedBonusCommission.onNext(data)
                            }
                    }
            }
            5 -> {
                owner.showLoading.onNext(true)
                owner.loadBonusCommissions()
            }
            else -> {
                // Unlike types 3 and 5, the fallback reloads with showLoading set to false.
                owner.showLoading.onNext(false)
                owner.loadBonusCommissions()
            }
        }
    }
}
