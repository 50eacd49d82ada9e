/*
 * Runnable that defers one of several calls, choosing it by kind. It casts the untyped owner,
 * first and second to the types that branch expects, so a wrong combination throws
 * ClassCastException when run rather than when built.
 */
package util.concurrent

import app.dispatch.MultiRunnable
import b8.d_2
import b8.i_2
import com.appsflyer.internal.AFd1fSDK
import h3.c_2
import o3.e_2
import x2.a_2

class DeferredTask(
    val owner: Any,
    val first: Any  ,
    val second: Any  ,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val timer = owner as BetCountdownTimer
                val task = first as Runnable
                val entry = second as TaskQueue.Entry
                // The work is not run on this thread but handed to the timer's executor.
                timer.executor.execute(MultiRunnable(3, task, entry))
            }
            1 -> {
                val tag = owner as i_2.a_2.a
                val f = first as d_2
                f.b(tag.`this$0`, second as Throwable)
            }
            2 -> AFd1fSDK.b(owner as AFd1fSDK, first as Throwable, second as String)
            else -> {
                val store = owner as c_2
                val appCompatActivity = first as a_2
                val bridgeWebView = second as e_2
                val r = store.g
                // The finally block makes r.c and close run even when store.b throws; r is read
                // from store.g before b runs.
                try {store.b(appCompatActivity, bridgeWebView)} finally {
                    r.c(appCompatActivity, bridgeWebView)
                    bridgeWebView.close()
                }
            }
        }
    }
}
