/*
 * Handles the Facebook login result. On success it asks the Graph /me endpoint for the user's id
 * and name, and FacebookConsumer.onCompleted handles the answer. On cancel or error it shows a
 * message and signals emptySignalSubject.
 */
package app.register

import android.os.Bundle
import com.evneren.gdlottos.R
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import app.util.f

class FacebookLoginCallback(
    val fragment: LoginFragment,
) : com.facebook.FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val request = GraphRequest.newMeRequest(
            result.accessToken,
            FacebookConsumer(fragment, 3)
        )
        val parameters = Bundle()
        // Limits the response to the two fields onCompleted reads.
        parameters.putString("fields", "id, name")
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onCancel() {
        fragment.showMessage(fragment.getString(R.string.something_wrong))
        fragment.emptySignalSubject.f(Unit)
    }

    override fun onError(error: com.facebook.FacebookException) {
        val message = error.message
        fragment.showMessage(message)
        fragment.emptySignalSubject.f(Unit)
    }
}
