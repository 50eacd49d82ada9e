/*
 * Turns the result of a Facebook login into input for SocialLoginFragment. On success it asks the
 * Graph API for the user's id and name and passes a SocialRegisterModel to socialRegisterSubject;
 * an error, a cancellation or a missing id shows a message and hands Unit to errorSubject2.
 */
package app.register

import android.os.Bundle
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import app.util.f

class FacebookLoginCallback2(private val loginFragment: SocialLoginFragment) :
    FacebookCallback<LoginResult> {
    override fun onSuccess(loginResult: LoginResult) {
        // The lambda runs once executeAsync completes. A null jsonObject gives an empty id through
        // orEmpty, so it takes the error branch.
        val request = GraphRequest.newMeRequest(loginResult.accessToken) { jsonObject, _ ->
            // Hand the Facebook profile on as a social registration
            val id = jsonObject?.optString("id").orEmpty()
            val name = jsonObject?.optString("name").orEmpty()
            if (id.isEmpty()) {
                loginFragment.showMessage(loginFragment.getString(R.string.error_message__unable_to_parse_google))
                loginFragment.errorSubject2.f(Unit)
            } else {
                // Facebook fills the first field with the id and leaves the second empty, the
                // reverse of the Google path.
                loginFragment.socialRegisterSubject.f(SocialRegisterModel(id, "", name, "facebook"))
            }
        }
        request.parameters = Bundle().apply {
            putString("fields", "id, name")
        }
        request.executeAsync()
    }

    override fun onError(error: FacebookException) {
        loginFragment.showMessage(error.message)
        loginFragment.errorSubject2.f(Unit)
    }

    override fun onCancel() {
        loginFragment.showMessage(loginFragment.getString(R.string.error_message__unable_to_parse_google))
        loginFragment.errorSubject2.f(Unit)
    }
}
