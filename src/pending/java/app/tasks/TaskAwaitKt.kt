package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits for completion of the task without blocking a thread (suspends a coroutine).
 */
suspend fun <T> Task<T>.await(): T {
    // fast path if already completed
    if (isComplete) {
        // A completed task is resolved here without suspending; a failure is rethrown as the
        // task's own exception.
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                // A cancelled task carries no exception, so it surfaces as a coroutine
                // cancellation rather than a null result.
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                @Suppress("UNCHECKED_CAST", "USELESS_CAST")
                result as T
            }
        } else {
            throw e
        }
    }
    // Otherwise suspend until the complete listener resumes the continuation.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(
            TaskListeners,
            TaskCompleteListener(cont)
        )
    }
}
