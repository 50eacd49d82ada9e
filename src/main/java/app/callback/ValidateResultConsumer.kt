/*
 * Drives the custom-name form of a ReferralNameViewModel. Type 0 fires submitEvent, and any other
 * type passes a Boolean non-empty check, the name_cannot_empty message and validateData as its
 * target to DialogUtils.setValidation.
 */
package app.callback

import app.ui.DialogUtils
import com.evneren.gdlottos.R
import io.reactivex.rxjava3.functions.Consumer

class ValidateResultConsumer(private val owner: ReferralNameViewModel, private val consumerType: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (consumerType) {
            0 -> {
                owner.submitEvent.onNext(Unit)
            }
            else -> {
                (t as Boolean).let {
                    val resId = R.string.name_cannot_empty

                    DialogUtils.setValidation(resId, it, null, 2, owner.validateData)
                }
            }
        }
    }
}
