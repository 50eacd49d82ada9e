/*
 * Reloads the referral tabs on every Unit it receives, because each consumerType, including 0,
 * calls loadReferrals.
 */
package app.callback

import io.reactivex.rxjava3.functions.Consumer

class ReferralLoadConsumer(private val owner: ReferralViewModel, private val consumerType: Int) : Consumer<Unit> {

    override fun accept(t: Unit) {
        when (consumerType) {
            0 -> {
                owner.loadReferrals()
            }


            else -> {
                owner.loadReferrals()
            }
        }
    }
}
