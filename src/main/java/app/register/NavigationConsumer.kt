/*
 * Performs navigation from LoginFragment when an Rx stream emits, with kind choosing the target:
 * the main screen, the reset-password screen, or a social registration form built from the emitted
 * model.
 */
package app.register

import android.content.Intent
import android.os.Bundle
import app.util.UiUtil
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import io.reactivex.rxjava3.functions.Consumer
class NavigationConsumer(
    val fragment: LoginFragment,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                fragment.startActivity(Intent(fragment.requireFragmentContext(), MainActivity::class.java))
                // Finishing the host activity means Back from MainActivity does not return to the
                // login screen.
                fragment.requireActivity().finish()
            }
            // The activity is named by a string, so a renamed or undeclared class makes
            // startActivity throw ActivityNotFoundException at runtime.
            1 -> fragment.startActivity(Intent().setClassName(fragment.requireFragmentContext(), "com.evneren.gdlottos.module.authenticate.ui.activity.ResetPasswordActivity"))
            else -> {
                val it = it as SocialRegisterModel
                SocialRegisterFormFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("OBJECT", it)
                    }
                    UiUtil.showFragment(this, fragment.childFragmentManager)
                }
            }
        }
    }
}
