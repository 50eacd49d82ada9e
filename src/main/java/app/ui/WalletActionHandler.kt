/*
 * Handles values from the edit-profile fragment's Rx streams by action code. Action 0 hands the
 * received string to copyToClipboard. Action 1 opens the withdraw screen by class name, marked as
 * opened from the profile. Any other action ignores the value and shows a deactivated-account
 * dialog.
 */
package app.ui

import android.content.Intent
import app.util.UiUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel

class WalletActionHandler(private val fragment: EditProfileFragment, private val action: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (this.action) {
            0 -> {
                var request = value as String
                fragment.copyToClipboard("", request)
            }
            1 -> {
                // The target activity is named by a string rather than a class reference, so a
                // wrong name fails only at runtime.
                val intent = Intent().setClassName(fragment.packageContext, "com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity")
                intent.putExtra("OPEN_TYPE", "PROFILE")
                fragment.startActivity(intent)
            }
            else -> {
                UiUtil.showCommonDialog(
                    fragment.childFragmentManager,
                    CommonDialogModel(
                        fragment.getString(R.string.deactivated),
                        fragment.getString(R.string.your_account_has_been_deactivated_description),
                        fragment.getString(R.string.withdraw),
                        fragment.getString(R.string.ok)
                    ),
                    GenericDelegate(fragment, 0)
                )
            }
        }
    }
}
