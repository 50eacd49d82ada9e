/*
 * Runs one deferred UI message action chosen by a stored kind code, like MultiRunnable but with
 * more kinds. Most kinds show a dialog through UiUtil.showCommonDialog, using a CommonDialogModel
 * whose second field holds the message text and whose third field holds string resource
 * 2131820998; the other fields are the same empty strings, null and true each time. Kinds 2, 8 and
 * 12 set a title view's text, show a toast or post a message instead.
 */
package app.dispatch

import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.base.DialogMessageModel

import app.ui4.BaseActivity
import app.ui4.BaseBindingFragment
import app.ui4.BaseBottomSheetFragment
import app.ui4.BaseScreenFragment
import app.util.UiUtil

class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // Only kinds 2 and 7 through 15 are handled, and any other value does nothing. Each branch
        // casts target and argument without checking them, so a mismatched type makes the cast
        // throw.
        when (kind) {
            2 -> {
                val fragment = target as app.ui.binding.HomeBinding
                // This cast is nullable, so a null argument is accepted and clears the title text.
                val title = argument as String?
                fragment.titleView.text = title
            }
            7 -> {
                val activity = target as BaseActivity
                val message = argument as DialogMessageModel
                // The target here is an activity, so the dialog uses supportFragmentManager. The
                // text comes from resource message.id with both message.param and message.param2
                // as format arguments.
                UiUtil.showCommonDialog(
                    activity.supportFragmentManager, CommonDialogModel(
                        "", activity.getString(message.id, message.param, message.param2), activity.getString(2131820998),
                        "", null, true
                    ), null
                )
            }
            8 -> {
                val activity = target as BaseActivity
                val text = argument as String
                // The String argument is passed on as it is, with no resource lookup.
                activity.showToast(text)
            }
            9 -> {
                val fragment = target as BaseBottomSheetFragment<*>
                val intValue = argument as Int
                // Fragment targets attach the dialog to childFragmentManager, which ties it to the
                // fragment rather than the activity.
                UiUtil.showCommonDialog(
                    fragment.childFragmentManager,
                    CommonDialogModel(
                        "",
                        fragment.getString(intValue),
                        fragment.getString(2131820998),
                        "",
                        null,
                        true
                    ),
                    null
                )
            }
            10 -> {
                val fragment = target as BaseBottomSheetFragment<*>
                val message = argument as DialogMessageModel
                // Only message.param is given as a format argument here, and param2 is not passed.
                UiUtil.showCommonDialog(
                    fragment.childFragmentManager,
                    CommonDialogModel(
                        "",
                        fragment.getString(message.id, message.param),
                        fragment.getString(2131820998),
                        "",
                        null,
                        true
                    ),
                    null
                )
            }
            11 -> {
                val fragment = target as BaseScreenFragment<*>
                val text = argument as String
                // The String argument becomes the dialog text directly, without a resource lookup.
                UiUtil.showCommonDialog(
                    fragment.childFragmentManager,
                    CommonDialogModel(
                        "", text,
                        fragment.getString(2131820998),
                        "", null, true
                    ),
                    null
                )
            }
            12 -> {
                val fragment = target as BaseScreenFragment<*>
                val intValue = argument as Int
                // The resolved text is handed to postMessage rather than shown in a dialog.
                fragment.postMessage(fragment.getString(intValue))
            }
            13 -> {
                val fragment = target as BaseScreenFragment<*>
                val message = argument as DialogMessageModel
                // This branch builds the same dialog as kind 10, but for a screen-fragment target.
                UiUtil.showCommonDialog(
                    fragment.childFragmentManager,
                    CommonDialogModel(
                        "",
                        fragment.getString(message.id, message.param),
                        fragment.getString(2131820998),
                        "",
                        null,
                        true
                    ),
                    null
                )
            }
            14 -> {
                val fragment = target as BaseBindingFragment<*>
                val intValue = argument as Int
                // The Int argument is a resource id formatted with no arguments.
                UiUtil.showCommonDialog(
                    fragment.childFragmentManager,
                    CommonDialogModel(
                        "",
                        fragment.getString(intValue),
                        fragment.getString(2131820998),
                        "",
                        null,
                        true
                    ),
                    null
                )
            }
            15 -> {
                val fragment = target as BaseBindingFragment<*>
                val message = argument as DialogMessageModel
                // This branch builds the same dialog as kinds 10 and 13, but for a
                // binding-fragment target.
                UiUtil.showCommonDialog(
                    fragment.childFragmentManager,
                    CommonDialogModel(
                        "",
                        fragment.getString(message.id, message.param),
                        fragment.getString(2131820998),
                        "",
                        null,
                        true
                    ),
                    null
                )
            }
        }
    }
}
