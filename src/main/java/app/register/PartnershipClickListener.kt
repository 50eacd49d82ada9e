package app.register

import android.view.View
import app.ui.binding.SubmitFormBinding

/**
 * Click listener of the login tab's social cards: kind 0 (the Facebook card) taps the Facebook
 * login button, which runs the Facebook sign-in.
 */
class PartnershipClickListener(
    val kind: Int,
    val fragment: LoginFragment,
    val binding: SubmitFormBinding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> binding.innerBinding.loginButton.performClick()
        }
    }
}
