/*
 * Serves the social login fragment in two roles. As a Graph API callback it turns a Facebook
 * profile JSON into a SocialRegisterModel on socialRegisterSubject, or emits on errorSubject2 when
 * the profile is unusable. As an Rx consumer it acts by kind: 0 opens the spinner picker for a
 * model, 1 starts MainActivity and finishes the current activity, and any other kind starts Google
 * sign-in with the given string in the fragment's lifecycle scope.
 */
package app.register

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.facebook.GraphRequest
import io.reactivex.rxjava3.functions.Consumer
import app.util.f
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SocialLoginConsumer(val fragment: SocialLoginFragment, private val kind: Int) : Consumer<Any>, GraphRequest.GraphJSONObjectCallback {
    /**
     * A profile such as {"id":"7","name":"A"} yields a model; a null json or an empty id or name
     * emits an error; a missing key makes getString throw JSONException, which also shows a
     * message.
     */
    override fun onCompleted(json: JSONObject?, response: com.facebook.GraphResponse?) {
        val f = fragment
        val errorSignal = f.errorSubject2
        try {
            if (json != null) {
                val id = json.getString("id")
                if (!id.isNullOrEmpty()) {
                    val name = json.getString("name")
                    if (!name.isNullOrEmpty()) {
                        val socialRegisterSubject = f.socialRegisterSubject
                        val id2 = json.getString("id")
                        val name2 = json.getString("name")
                        // The Facebook id goes first and the email is left empty, with provider
                        // tag "facebook".
                        val registerModel = SocialRegisterModel(id2, "", name2, "facebook")

                        socialRegisterSubject.f(registerModel)
                        // Returning here keeps the error emission below limited to failure paths.
                        return
                    }
                }
            }
            errorSignal.f(Unit)
        } catch (e: JSONException) {
            f.showMessage(f.getString(R.string.required_field_key))
            errorSignal.f(Unit)
        }
    }

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val model = value as SpinnerModel
                val fragment2 = fragment
                val intent = Intent(fragment2.packageContext, SpinnerPickerActivity::class.java)
                // The spinner model travels to the picker under the "OBJECT" key.
                intent.putExtra("OBJECT", model)
                fragment2.packageContext.startActivity(intent)
            }

            1 -> {
                val f = fragment
                val intent = Intent(f.packageContext, MainActivity::class.java)
                f.startActivity(intent)
                // Finishing the host activity keeps Back from returning to the login screen after
                // MainActivity starts.
                f.requireActivity().finish()
            }

            else -> {
                val token = value as String
                // lifecycleScope cancels this sign-in coroutine when the fragment's lifecycle is
                // destroyed; the string is passed as the server client id.
                fragment.lifecycleScope.launch {
                    fragment.signInWithGoogle(token)
                }
            }
        }
    }
}
