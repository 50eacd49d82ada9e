package app.ui

import app.ui.binding.EditProfileBinding
import app.util.UiUtil

/**
 * Shows on the Profile tab the social account the user signed up with, when there is one.
 */
class MessageDataConsumer(private val kind: Int, private val binding: EditProfileBinding, private val fragment: EditProfileFragment) : io.reactivex.rxjava3.functions.Consumer<String> {
    override fun accept(social: String) {
        binding.socialTextView.text = social
        UiUtil.setVisibleOrGone(binding.socialTextView, social.isNotEmpty())
    }
}
