/*
 * Runs the two steps of social registration for RegisterSocialViewModel, which share state only
 * through its socialRegister subject. One step caches the account. The other turns the cached
 * account into a signed request and passes the reply and error lambdas to CallbackHandler and
 * ResponseHandler.
 */
package app.auth.viewmodel

import app.callback.CallbackHandler
import app.callback.ResponseHandler
import app.network.ConfigHolder
import app.network.api.AuthApi
import app.ui4.ViewState
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottos.server.body.RegisterSocialParams
import io.reactivex.rxjava3.functions.Consumer

// kind 0 stores the social account, any other kind submits the social registration
class SocialRegisterConsumer(val viewModel: RegisterSocialViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            // Kind 0 needs a SocialRegisterModel; any other value fails the cast with
            // ClassCastException.
            0 -> viewModel.socialRegister.onNext(t as SocialRegisterModel)
            else -> {
        val params = RegisterSocialParams()
        // Each field is null if no model has been stored yet, because value is read through a safe
        // call.
        params.socialId = viewModel.socialRegister.value?.id
        params.email = viewModel.socialRegister.value?.email
        params.name = viewModel.socialRegister.value?.name
        params.platform = viewModel.socialRegister.value?.platform
        // Signs the plain concatenation of name and platform: name a with platform b gives the
        // string ab.
        params.signature = viewModel.signatureManager.sign(params.name + params.platform)
        viewModel.viewState.onNext(ViewState.DISPLAY_LOADING)
        viewModel.request(
            ConfigHolder.create(AuthApi::class.java, endPoint = 60)
                .registerSocial(params),
            { CallbackHandler(viewModel, 9)(it) },
            { ResponseHandler(viewModel, 8)(it) })
        }
        }
    }
}
