/*
 * Bridges Rx and Facebook Graph callbacks into LoginFragment actions. As an Rx Consumer, accept
 * picks a branch by kind and casts its untyped item to match. As a Graph callback, onCompleted
 * turns the /me result into a SocialRegisterModel pushed to the fragment's googleRegisterSubject.
 * When the data is missing or malformed, it instead passes Unit to emptySignalSubject. kind only
 * affects accept, not onCompleted.
 */
package app.register

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.facebook.GraphRequest
import io.reactivex.rxjava3.functions.Consumer
import app.util.f
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class FacebookConsumer(
    val fragment: LoginFragment,
    val kind: Int,
) : Consumer<Any>, GraphRequest.GraphJSONObjectCallback {
    override fun accept(t: Any) {
        // An item of the wrong type for the chosen kind throws ClassCastException, e.g. kind 1
        // receiving a SpinnerModel instead of a String URL.
        when (kind) {
            0 -> {
                val context = fragment.requireFragmentContext()
                val spinnerPickerIntent =
                    Intent(context, SpinnerPickerActivity::class.java)
                spinnerPickerIntent.putExtra("OBJECT", t as SpinnerModel)
                context.startActivity(spinnerPickerIntent)
            }
            1 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(t as String))
                fragment.startActivity(intent)
            }
            else -> {
                val idToken = t as String
                // Runs in the fragment's lifecycleScope, so the sign-in coroutine is cancelled if
                // the fragment's lifecycle is destroyed before it finishes.
                fragment.lifecycleScope.launch {
                    fragment.signInWithGoogle(idToken)
                }
            }
        }
    }

    override fun onCompleted(jsonObject: JSONObject?, response: com.facebook.GraphResponse?) {
        val emptySignalSubject = fragment.emptySignalSubject

        try {
            // getString throws JSONException when the key is absent, so a missing id or name lands
            // in the catch block rather than in the empty checks below.
            val id = jsonObject?.getString("id")

            if (jsonObject == null || id.isNullOrEmpty()) {
                emptySignalSubject.f(Unit)
                return
            }

            val name = jsonObject.getString("name")

            if (name.isNullOrEmpty()) {
                emptySignalSubject.f(Unit)
                return
            }

            val facebookId = jsonObject.getString("id")
            val facebookName = jsonObject.getString("name")

            with(fragment) {
                // The second field is left empty and the provider tag is "facebook".
                googleRegisterSubject.f(
                    SocialRegisterModel(
                        facebookId,
                        "",
                        facebookName,
                        "facebook"
                    )
                )
            }
        } catch (e: JSONException) {
            fragment.showMessage(fragment.getString(R.string.something_wrong))
            emptySignalSubject.f(Unit)
        }
    }
}
