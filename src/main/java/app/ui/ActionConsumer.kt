package app.ui

import android.content.Intent
import app.callback.UserListViewModel
import app.ui.binding.ButtonRowBinding
import app.util.f
import com.evneren.gdlottos.server.response.UserList

/**
 * The referral member sheet's actions: kind 5 (view model) asks to transfer to the member, kind 3
 * (binding) shows the member, kind 2 (sheet) opens the transfer screen for the member's id.
 */
class ActionConsumer(private val target: Any, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            5 -> {
                val viewModel = target as UserListViewModel
                viewModel.userListData.value?.userId?.let { viewModel.userIdData.f(it) }
            }
            3 -> {
                val binding = target as ButtonRowBinding
                val user = value as UserList
                binding.valueText.text = user.username
                binding.labelText.text = user.customName.orEmpty()
            }
            else -> {
                val fragment = target as RenameUserFragment
                val intent = Intent().setClassName(fragment.requireContext(), "com.evneren.gdlottos.module.wallet.ui.activity.TransferActivity")
                intent.putExtra("STRING", value as String)
                fragment.startActivity(intent)
            }
        }
    }
}
