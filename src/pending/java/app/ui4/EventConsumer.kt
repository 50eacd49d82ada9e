/*
 * Reacts to RxJava events for a BaseActivity, with the type fixed at construction deciding how
 * each event is read. Type 0 takes ActionEvents and, while the activity is resumed, turns an
 * FCMMessage carried in the event's intent into a colored MessageDialogFragment. Type 1 maps
 * ViewState values to FragmentRunnable or FragmentRunnable2 jobs posted with runOnUiThread. Type 2
 * treats the event as a string resource id shown in a dialog. Any other type treats it as text
 * handed to SwitchRunnable.
 */
package app.ui4

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.device.ActionType
import app.dispatch.SwitchRunnable
import app.ui3.MessageDialogFragment
import app.util.RxViewUtil
import app.util.UiUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.data.FCMMessage
import com.evneren.gdlottos.manager.ActionEvent

class EventConsumer(
    private val activity: BaseActivity,
    private val type: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Each branch casts event to the type it expects, so an event of the wrong type makes accept
     * throw.
     */
    override fun accept(event: Any?) {
        val sourceActivity = activity
        val eventType = type

        var dialogResId: Int

        when (eventType) {
            0 -> {
                val actionEvent = event as ActionEvent

                // Events that arrive while the activity is not resumed are dropped, not queued for
                // later.
                if (sourceActivity.isResumed) {
                    if (actionEvent.action == ActionType.SHOW_FRAGMENT_MESSAGE_DIALOG) {
                        // The subject only holds the parsed message; if the intent is null or
                        // carries no FCMMessage, its value stays null and the dialog gets null
                        // title and body with the warning color.
                        val messageBehavior = RxViewUtil.createBehaviorSubject<FCMMessage>()
                        val sourceIntent = actionEvent.intent
                        if (sourceIntent != null) {
                            // MessageExtraApi33 serves API 33 and above; below that, the OBJECT
                            // extra is read with the untyped getParcelableExtra and cast safely.
                            val extra = if (Build.VERSION.SDK_INT >= 33) {
                                MessageExtraApi33.read(sourceIntent)
                            } else {
                                sourceIntent.getParcelableExtra<Parcelable>("OBJECT") as? FCMMessage
                            }
                            val fcmMessage = extra as? FCMMessage
                            if (fcmMessage != null) {
                                messageBehavior.onNext(fcmMessage)
                            }
                        }

                        // Example: withdrawal_rejected gives colorError, deposit_approved gives
                        // colorSuccess, and a null or unknown type gives colorWarn.
                        dialogResId = when (messageBehavior.value?.type) {
                            "deposit_rejected", "withdrawal_rejected" -> R.color.colorError
                            "deposit_approved", "withdrawal_approved" -> R.color.colorSuccess
                            else -> R.color.colorWarn
                        }

                        val dialogFragment = MessageDialogFragment().apply {
                            arguments = Bundle().apply {
                                putString("STRING", messageBehavior.value?.title)
                                putString("STRING2", messageBehavior.value?.body)
                                // Passes the color resource id itself, not a resolved color value.
                                putInt("INT", dialogResId)
                            }
                        }
                        UiUtil.showFragment(dialogFragment, sourceActivity.supportFragmentManager)
                    }
                }
            }

            1 -> {
                val state = event as ViewState?

                when (state) {
                    ViewState.SHOW_LOADING -> {
                        // Any exception from posting is caught; error.message is read and
                        // discarded, so the failure is swallowed.
                        try {
                            sourceActivity.runOnUiThread(FragmentRunnable(sourceActivity, 0))
                        } catch (error: Exception) {
                            error.message
                        }
                    }

                    ViewState.SHOW_LOADING_OVERLAY -> {
                        try {
                            sourceActivity.runOnUiThread(FragmentRunnable(sourceActivity, 1))
                        } catch (error: Exception) {
                            error.message
                        }
                    }

                    ViewState.HIDE_LOADING -> {
                        try {
                            sourceActivity.runOnUiThread(FragmentRunnable(sourceActivity, 2))
                        } catch (error: Exception) {
                            error.message
                        }
                    }

                    ViewState.HIDE_LOADING_OVERLAY -> {
                        try {
                            sourceActivity.runOnUiThread(FragmentRunnable(sourceActivity, 3))
                        } catch (error: Exception) {
                            error.message
                        }
                    }

                    // NAVIGATE_DOWN posts FragmentRunnable2 type 1, which shows a
                    // LoadingDialogFragment, while NAVIGATE_UP posts type 0, which clears the
                    // stored dialog.
                    ViewState.NAVIGATE_DOWN -> {
                        try {
                            sourceActivity.runOnUiThread(FragmentRunnable2(sourceActivity, 1))
                        } catch (error: Exception) {
                            error.message
                        }
                    }

                    ViewState.NAVIGATE_UP -> {
                        try {
                            sourceActivity.runOnUiThread(FragmentRunnable2(sourceActivity, 0))
                        } catch (error: Exception) {
                            error.message
                        }
                    }

                    else -> {}
                }
            }

            2 -> {
                // A null id is ignored; a non-null id goes to MessageRunnable2 with type 1, which
                // opens a dialog rather than a toast.
                val errorMessageRes = event as Int?
                if (errorMessageRes != null) {
                    sourceActivity.runOnUiThread(MessageRunnable2(sourceActivity, errorMessageRes, 1))
                }
            }

            else -> {
                // Null or empty strings are skipped; any other text goes to SwitchRunnable with
                // selector 8.
                val content = event as String?
                if (content != null && content.isNotEmpty()) {
                    sourceActivity.runOnUiThread(SwitchRunnable(8, sourceActivity, content))
                }
            }
        }
    }
}
