/*
 * Type 0 sets LOADING and requests the referral data through observe with handlers of type 3; any
 * other type passes referralCover's referrerLink to referralLink.
 */
package app.callback

import app.network.ConfigHolder
import app.network.api.ReferralApi
import app.ui4.ViewState
import io.reactivex.rxjava3.functions.Consumer
import app.util.f
import app.util.k
// Loads the referral page or publishes its referrer link for ReferralViewModel2; type selects the action.
class ReferralLinkConsumer(
    val viewModel: ReferralViewModel2,
    val type: Int,
) : Consumer<Unit> {

    override fun accept(o: Unit) {
        when (type) {
            0 -> {
                viewModel.viewState.f(ViewState.LOADING)

                viewModel.observe(
                    ConfigHolder.create(ReferralApi::class.java, 60L).getReferral(),
                    CallbackHandler(viewModel, 3),
                    ResponseHandler(viewModel, 3),
                )
            }
            else -> {
                // If referralCover has no value or no referrerLink, nothing is passed on.
                viewModel.referralCover.k()?.referrerLink?.let { szText ->
                    viewModel.referralLink.f(szText)
                }
            }
        }
    }
}
