package app.dispatch

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface

import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.base.DialogMessageModel
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.datepicker.F_2
import com.google.android.material.datepicker.d_2
import com.google.firebase.messaging.l_2
import com.google.firebase.messaging.r_2

import inject.Deferred
import inject.DeferredComponent

import fonts.FontLoader

import java.util.Date

import app.ui4.BaseActivity
import app.ui4.BaseBindingFragment
import app.ui4.BaseBottomSheetFragment
import app.ui4.BaseScreenFragment
import app.ui.binding.SearchFragment
import app.util.UiUtil

import events.Event
import events.Listener

/**
 * One Runnable type serves many call sites: kind picks the branch, and target and argument are
 * cast to the types that branch expects. A mismatched pair fails with ClassCastException only when
 * run() executes.
 */
class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val provider = target as DeferredProvider
                val component = argument as DeferredComponent
                // A second provide is rejected before any field changes, so the first component
                // stays the delegate.
                if (provider.delegate !== DeferredProvider.UNINITIALIZED) {
                    throw IllegalStateException(
                        "provide() can be called only once."
                    )
                }
                val subscriber: Deferred.DeferredHandler<Any>?
                synchronized(provider) {
                    subscriber = provider.subscriber
                    provider.subscriber = null
                    provider.delegate = component
                }
                // Delivery happens after the lock is released, so the handler's code never runs
                // while holding it. If no subscriber was registered, the !! throws
                // NullPointerException after the delegate is already set.
                subscriber!!.deliver(component)
            }
            1 -> {
                val callback = target as FontLoader.FontCallback
                val typeface = argument as Typeface?
                callback.onFontLoaded(typeface)
            }
            2 -> {
                val fragment = target as SearchFragment
                val title = argument as String?
                fragment.titleView.text = title
            }
            // Passing false to jobFinished tells the scheduler the job does not need rescheduling.
            3 -> {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters?
                service.jobFinished(params, false)
            }
            4 -> {
                val watcher = target as d_2
                val text = argument as String
                val layout = watcher.a
                val format = watcher.c
                val context = layout.context
                val total = context.getString(2131820942)
                // Spaces are swapped for no-break spaces (U+00A0), so the inserted value is not
                // split across lines in the error text.
                val maxTotal = context.getString(2131820944)
                    .format(text.replace(' ', '\u00a0'))
                // The formatted current date gets the same no-break substitution.
                val today = context.getString(2131820943)
                    .format(
                        format.format(Date(F_2.f().getTimeInMillis()))
                            .replace(' ', '\u00a0')
                    )
                // The error text is always three newline-separated lines, in this order.
                layout.error = "$total\n$maxTotal\n$today"
                watcher.a()
            }
            5 -> {
                val receiver = target as l_2
                val intent = argument as Intent?
                receiver.a(intent)
            }
            6 -> {
                val task = target as r_2
                val completion = argument as TaskCompletionSource<Any>
                // Any Exception from the call completes the source exceptionally instead of
                // escaping run(), so waiters always get an outcome. Errors are not caught.
                try {
                    completion.setResult(task.a())
                } catch (ex: Exception) {
                    completion.setException(ex)
                }
            }
            7 -> {
                val activity = target as BaseActivity
                val message = argument as DialogMessageModel
                // Both param and param2 are format arguments here. Kinds 10, 13 and 15 pass only
                // param.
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
                activity.showMessage(text)
            }
            9 -> {
                val fragment = target as BaseBottomSheetFragment
                // The argument must be a boxed Int string resource id. Anything else fails the
                // cast.
                val intValue = argument as Int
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
                val fragment = target as BaseBottomSheetFragment
                val message = argument as DialogMessageModel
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
                val fragment = target as BaseScreenFragment
                val text = argument as String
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
                val fragment = target as BaseScreenFragment
                val intValue = argument as Int
                fragment.postMessage(fragment.getString(intValue))
            }
            13 -> {
                val fragment = target as BaseScreenFragment
                val message = argument as DialogMessageModel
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
                val fragment = target as BaseBindingFragment
                val intValue = argument as Int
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
                val fragment = target as BaseBindingFragment
                val message = argument as DialogMessageModel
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
            else -> {
                // Every kind outside 0 to 15 lands here, so an unexpected kind needs a Listener
                // target.
                val listener = target as Listener
                val event = argument as Event?
                listener.onEvent(event)
            }
        }
    }
}
