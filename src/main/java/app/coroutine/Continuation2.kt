package app.coroutine

import kotlin.coroutines.CoroutineContext

/**
 * Continuation whose resumeWith takes the result as Any rather than a typed Result.
 */
interface Continuation2<in T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    val context: CoroutineContext

    /**
     * Resumes the corresponding coroutine with [result].
     */
    fun resumeWith(result: Any)
}
