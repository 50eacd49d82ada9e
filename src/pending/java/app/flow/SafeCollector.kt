/*
 * Both emit and collect throw NullPointerException; collect releases the SafeContinuation's
 * intercepted continuation in finally, so the release runs despite the throw.
 */
package app.flow

import app.coroutine.SafeContinuation
import kotlin.coroutines.coroutineContext

class SafeCollector<T>: ScreenRunnable<T> {
    override suspend fun emit(value: T) {
        throw NullPointerException()
    }

    suspend fun collect() {
        val safeContinuation = SafeContinuation<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            safeContinuation.releaseIntercepted()
        }
    }

}
