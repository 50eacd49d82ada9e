/*
 * Reacts to order-detail events chosen by kind. It can ask the user to confirm a cancel, toggle a
 * menu item, check the Bluetooth connect permission, or leave for the main screen or a bet screen.
 * Any other kind shows its string as a toast. When the permission is already held, or the device
 * is below API 31, the permission branch signals the view model's permissionGranted at once.
 * Otherwise Android returns the user's answer to the activity's permission-result callback under
 * request code 1.
 */
package app.deposit

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.ui.GenericDelegate
import app.util.showCommonDialog
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
import app.util.f
import io.reactivex.rxjava3.functions.Consumer
class OrderDetailEventHandler(
    val activity: OrderDetailActivity,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // Button presses go to GenericDelegate with code 15, so this branch only opens the
                // confirmation; the title is left empty and the dialog can be dismissed.
                showCommonDialog(
                    fragmentManager = activity.supportFragmentManager,
                    commonDialogModel = CommonDialogModel(
                        title = "",
                        subTitle = activity.getString(R.string.order_detail_cancel_confirm),
                        negativeButtonLabel = activity.getString(R.string.cancel),
                        positiveButtonLabel = activity.getString(R.string.confirm),
                        iconId = R.drawable.ic_cancel_toast_btn,
                        isCancelable = true,
                    ),
                    controller = GenericDelegate(activity, 15),
                )
            }
            1 -> @Suppress("UNCHECKED_CAST") run {
                val visible = value as Boolean
                activity.firstMenuItemVisibleRelay.f(visible)
                activity.invalidateOptionsMenu()
            }
            2 -> {
                // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older devices
                // skip the check and go straight to permissionGranted.
                if (Build.VERSION.SDK_INT >= 31 &&
                    androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    // Request code 1 identifies this request when its result comes back to the
                    // activity.
                    androidx.core.app.ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                        1,
                    )
                } else {
                    activity.viewModel.permissionGranted.f(Unit)
                }
            }
            3 -> @Suppress("UNCHECKED_CAST") run {
                activity.startActivity(
                    Intent(activity.packageContext, MainActivity::class.java).apply {
                        // NEW_TASK together with CLEAR_TASK drops every activity in the task and
                        // makes MainActivity the new root, so Back cannot return to order detail.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    },
                )
                activity.finish()
            }
            4 -> @Suppress("UNCHECKED_CAST") run {
                val link = value as String
                activity.startActivity(
                    Intent(activity.packageContext, BetTwoActivity::class.java).apply {
                        // The link travels in the STRING extra, and order detail then closes so
                        // that Back skips it.
                        putExtra("STRING", link)
                    },
                )
                activity.finish()
            }
            else -> @Suppress("UNCHECKED_CAST") run {
                val detailUrl = value as String
                // Every kind other than 0 to 4 lands here, so the value must be a String, which is
                // only shown as a toast.
                activity.showToast(detailUrl)
            }
        }
    }
}
