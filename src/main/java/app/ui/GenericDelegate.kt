/*
 * Routes UI callbacks (dialog button clicks, a picked date and an Rx Consumer value) to one of
 * several screens, choosing the branch by the fixed kind and casting target to that branch's type.
 * Positive clicks go through dispatch, negative clicks through onCancel, dates through
 * onDateSelected, and Consumer values through accept. Most branches pass a value to a subject or
 * relay on the target; kind 9 ends the session instead. Each kind must be paired with a target of
 * the type its branch casts to, or the cast throws ClassCastException.
 */
package app.ui

import app.util.DateFormatUtil
import app.util.DateSelectedListener
import app.util.DialogActionListener
import com.evneren.gdlottos.module.account.ui.activity.EditProfileActivity
import app.util.f
import app.main2.AppUpdateViewModel
import com.evneren.gdlottos.R

/**
 * Shared callback object: [kind] selects which screen or service it acts for, [target] is the object it works on.
 */
class GenericDelegate(private var target: Any?, private val kind: Int) :
    DialogActionListener,
    io.reactivex.rxjava3.functions.Consumer<Any>,
    DateSelectedListener {

    // The dialog's buttons: the positive one acts, the other one cancels.
    override fun onPositiveClick() = dispatch()

    override fun onNegativeClick() = onCancel()

    /**
     * Formats the time as yyyy-MM-dd. Kind 18 sends it to the history fragment's resetSubject, and
     * every other kind sends it to the edit-profile activity's messageSubject.
     */
    override fun onDateSelected(time: Long) {
        when (this.kind) {
            18 -> {
                val historyFragment = target as wallet.history.HistoryFragment
                val request = DateFormatUtil.formatDate(time, "yyyy-MM-dd")
                historyFragment.resetSubject.f(request)
            }
            else -> {
                val editProfileActivity = target as EditProfileActivity
                val request = DateFormatUtil.formatDate(time, "yyyy-MM-dd")
                editProfileActivity.messageSubject.f(request)
            }
        }
    }

    /** A kind not listed here does nothing. */
    fun dispatch() {
        when (this.kind) {
            11 -> {
                val packageTabsFragment = target as app.article.ui.PackageTabsFragment
                packageTabsFragment.proceedEvent.f(Unit)
            }
            0 -> {
                val request = target as EditProfileFragment
                request.unitEvents.f(Unit)
            }
            9 -> {
                val settingActivity = target as com.evneren.gdlottos.module.main.ui.activity.SettingActivity
                settingActivity.sessionManager.clearSession()
                // The session is cleared before the splash activity starts, and settings then
                // finishes itself.
                val intent = android.content.Intent(settingActivity.packageContext, com.evneren.gdlottos.module.authenticate.ui.activity.CustomSplashScreenActivity::class.java)
                settingActivity.startActivity(intent)
                settingActivity.finish()
            }
            15 -> {
                val orderDetailActivity = target as com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
                orderDetailActivity.viewModel.cancelBetRelay.f(Unit)
            }
            16 -> {
                val request = target as com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity
                request.refreshSignal.f(Unit)
            }
        }
    }

    fun onCancel() {
        // Cancelling the dialog needs no action.
    }

    /**
     * Ignores the received value and does the same thing for every kind. It sets the update view
     * model's error message to the generic failure string, hides the download and resets progress
     * to 0.0.
     */
    override fun accept(value: Any) {
        val viewModel = this.target as AppUpdateViewModel
        viewModel.errorMessageId.f(R.string.something_wrong_happened)
        viewModel.isDownloadVisible.f(false)
        viewModel.downloadProgress.f(0.0f)
    }
}
