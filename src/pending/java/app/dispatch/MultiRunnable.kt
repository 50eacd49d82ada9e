package app.dispatch

import android.content.Context
import android.os.StrictMode
import android.util.Log

import com.appsflyer.internal.AFj1sSDK
import com.appsflyer.internal.AFj1tSDK
import com.appsflyer.internal.AFj1wSDK
import com.evneren.gdlottos.base.CommonDialogModel
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.internal.b_2

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import config.ConfigListener
import delivery.PendingBatch
import eventbus.BusEvent
import eventbus.BusSubscriber
import flags.FlagStore
import inject.DeferredComponent
import logging.Logging
import reporting.ForcedSender
import runtime.TransportImpl
import runtime.TransportRuntime
import strictmode.PolicyViolation
import threads.FragmentHolder
import transport.Priority

import util.concurrent.ThreadConfig
import util.concurrent.TaskDispatcher

import events.Event
import events.Listener

import app.ui4.BaseBindingFragment
import app.ui4.BaseBottomSheetFragment
import app.ui4.BaseScreenFragment
import app.util.UiUtil

/**
 * Same dispatch pattern as SwitchRunnable, with its own numbering of kinds.
 */
class MultiRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val list = target as DeferredList
                val component = argument as DeferredComponent
                // The lock makes the check of values and the add one step. While values is null,
                // components queue in pending. Once it exists, the resolved component.get() is
                // added instead.
                synchronized(list) {
                    if (list.values == null) {
                        list.pending.add(component)
                    } else {
                        list.values!!.add(component.get())
                    }
                }
            }
            1 -> {
                val entry = target as Map.Entry<*, *>
                val event = argument as BusEvent?
                (entry.key as BusSubscriber).handle(event)
            }
            2 -> {
                val config = target as ThreadConfig
                val runnable = argument as Runnable
                // Priority and the StrictMode policy are applied to the current thread before the
                // runnable, so they govern it. Nothing here restores them, so they stay in effect
                // for later work on the same thread.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            3 -> {
                val command = target as Runnable
                val completer = argument as TaskDispatcher.Completer
                try {
                    command.run()
                } catch (e: Exception) {
                    // The failure is recorded on the owner and then rethrown, so the executing
                    // thread still sees it. A successful run completes nothing here.
                    completer.owner.fail(e)
                    throw e
                }
            }
            4 -> {
                val callable = target as Callable<*>
                val future = (argument as TaskDispatcher.Completer).owner
                try {
                    // Unlike kind 3, a failure is only recorded and does not propagate out of
                    // run().
                    future.complete(callable.call())
                } catch (e: Exception) {
                    future.fail(e)
                }
            }
            5 -> {
                val store = target as FlagStore
                val key = argument as String
                store.setFlag(key, false)
            }
            6 -> {
                val batch = target as PendingBatch
                val items = argument as List<*>
                batch.sink.submit(batch.key, items)
            }
            7 -> {
                val sender = target as ForcedSender
                val latch = argument as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = Priority.HIGHEST
                    if (transport is TransportImpl<*>) {
                        val context = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.upload(context, 1)
                    } else {
                        val tag = Logging.getTag("ForcedSender")
                        // Level 5 is Log.WARN, so the warning is written only when that level is
                        // enabled for the tag.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: Exception) {
                    // Sending is best effort; the latch is released either way.
                }
                // The countDown sits after the try, so a waiting thread is released whether the
                // upload ran, was skipped, or threw.
                latch.countDown()
            }
            8 -> {
                val executor = target as androidx.appcompat.app.i_2.c_2
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            9 -> AFj1sSDK.e(target as AFj1sSDK?, argument as Runnable?)
            10 -> AFj1tSDK.a(target as AFj1tSDK?, argument as Context?)
            11 -> AFj1wSDK.a(target as AFj1wSDK?, argument as Context?)
            12 -> {
                val messaging = target as FirebaseMessaging
                val completion = argument as TaskCompletionSource<Any>
                try {
                    completion.setResult(messaging.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            13 -> {
                val fragmentName = target as String?
                val violation = argument as PolicyViolation
                // The violation is logged with the fragment name and then rethrown, so it always
                // escapes run().
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            14 -> {
                target as FragmentHolder
                val runnable = argument as Runnable
                // Changing priority can throw. The failure is ignored so the runnable still runs
                // at the current priority.
                try {
                    // Run the task at background priority.
                    android.os.Process.setThreadPriority(10)
                } catch (e: Throwable) {
                }
                runnable.run()
            }
            15 -> {
                val fragment = target as BaseBottomSheetFragment
                val intValue = argument as Int
                // The argument is a string resource id, resolved before display.
                fragment.displayMessage(fragment.getString(intValue))
            }
            16 -> {
                val fragment = target as BaseScreenFragment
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
            17 -> {
                val fragment = target as BaseBindingFragment
                val intValue = argument as Int
                fragment.notifyMessage(fragment.getString(intValue))
            }
            18 -> {
                val listener = target as ConfigListener
                val configUpdate = argument as b_2?
                listener.accept(configUpdate)
            }
            else -> {
                // Kinds above 18 fall through to the listener, and the event may be null.
                val listener = target as Listener
                val event = argument as Event?
                listener.onEvent(event)
            }
        }
    }
}
