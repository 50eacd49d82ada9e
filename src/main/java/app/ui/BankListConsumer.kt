package app.ui

import app.ui.binding.EditProfileBinding
import app.util.UiUtil
import com.evneren.gdlottos.server.response.UserBank

/**
 * Shows the user's banks on the Profile tab: one line per bank, and the remove row only when
 * there is a bank to remove.
 */
class BankListConsumer(private val binding: EditProfileBinding, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<ArrayList<UserBank>> {
    override fun accept(banks: ArrayList<UserBank>) {
        binding.bankListTextView.text = banks.joinToString("\n") { "${it.bankName.orEmpty()} ${it.bankAccNo.orEmpty()}".trim() }
        UiUtil.setVisibleOrGone(binding.removeBankLayout, banks.isNotEmpty())
    }
}
