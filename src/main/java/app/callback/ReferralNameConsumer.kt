/*
 * Handles input on the referral custom-name screen for a ReferralNameViewModel: type 0 stores the
 * username, type 1 stores the typed custom name, and any other type submits. A submit first
 * validates the custom name. It sends a signed update request only when that check passes, and it
 * switches the view state to loading and back around the request. Success goes to CallbackHandler
 * type 5 and errors go to ResponseHandler type 5.
 */
package app.callback

import app.network.ConfigHolder
import app.network.api.ReferralApi
import app.ui4.ViewState
import app.util.ValidationHelper
import com.evneren.gdlottos.server.body.ReferralCustomNameParam
import io.reactivex.rxjava3.functions.Consumer

class ReferralNameConsumer(private val owner: ReferralNameViewModel, private val consumerType: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (consumerType) {
            0 -> {
                val data = t as String
                owner.nameData.onNext(data)
            }
            1 -> {
                val data = t as CharSequence
                owner.customNameData.onNext(data.toString())
            }
            else -> {
                // Each submit takes the current customNameData once, maps it to a non-empty
                // check and writes validateData.
                val customName =
                    owner.customNameData.map { it.isNotEmpty() }.take(1)
                // isAllValid below reads validateData, so this subscription has to update it
                // first.
                owner.subscribe(customName, ValidateResultConsumer(owner, 1))

                val result = arrayListOf(owner.validateData)
                if (ValidationHelper.isAllValid(result)) {
                    val param = ReferralCustomNameParam(null, null, null)
                    param.username = owner.nameData.value
                    param.customName = owner.customNameData.value
                    // The signature covers the username followed by the custom name, so username
                    // ab and custom name cd are signed as abcd.
                    param.signature = owner.signatureManager.sign(param.username + param.customName)

                    owner.viewState.onNext(ViewState.DISPLAY_LOADING)
                    val updateReferralCustomName =
                        ConfigHolder.create(ReferralApi::class.java, 60L).updateReferralCustomName(param)
                    owner.request(
                        updateReferralCustomName,
                        {
                            // WITHOUT_LOADING is set before the handler runs, in both the success
                            // and the error path.
                            owner.viewState.onNext(ViewState.WITHOUT_LOADING)
                            CallbackHandler(owner, 5)(it)
                        },
                        {
                            owner.viewState.onNext(ViewState.WITHOUT_LOADING)
                            ResponseHandler(owner, 5)(it)
                        }
                    )
                }
            }
        }
    }
}
