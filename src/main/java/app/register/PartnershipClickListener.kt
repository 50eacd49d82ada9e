package app.register

import android.view.View
import app.ui.binding.SubmitFormBinding
import io.reactivex.rxjava3.functions.Consumer

/**
 * Click listener of the login tab's social cards: kind 0 (the Facebook card) taps the Facebook
 * login button, which runs the Facebook sign-in. As a Consumer it does so for the view model's
 * Facebook signal (LoginFollowUpConsumer 0, the card's throttled tap).
 */
class PartnershipClickListener(
    val kind: Int,
    val fragment: LoginFragment,
    val binding: SubmitFormBinding,
) : View.OnClickListener, Consumer<Any> {
    override fun onClick(v: View?) {
        when (kind) {
            else -> binding.innerBinding.loginButton.performClick()
        }
    }

    override fun accept(t: Any) = onClick(null)
}
