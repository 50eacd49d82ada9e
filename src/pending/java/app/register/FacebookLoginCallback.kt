package app.register

import android.os.Bundle
import com.evneren.gdlottos.R
import com.facebook.GraphRequest
import com.facebook.login.n_2

class FacebookLoginCallback(
    val fragment: LoginFragment,
) : i2.m_2<n_2> {
    /**
     * Requests only id and name. FacebookConsumer.a handles the response, where kind 3 plays no
     * part.
     */
    override fun a(result: n_2) {
        val request = GraphRequest.c_2.h(
            result.a,
            FacebookConsumer(fragment, 3)
        )
        val parameters = Bundle()
        parameters.putString("fields", "id, name")
        request.d = parameters
        // The parameters must be set before d() sends the request.
        request.d()
    }

    /**
     * Cancel and error both show a message and emit the empty signal.
     */
    override fun onCancel() {
        fragment.showMessage(fragment.getString(R.string.something_wrong))
        fragment.emptySignalSubject.f(Unit)
    }

    override fun b(error: i2.o_2) {
        val message = error.message
        fragment.showMessage(message)
        fragment.emptySignalSubject.f(Unit)
    }
}
