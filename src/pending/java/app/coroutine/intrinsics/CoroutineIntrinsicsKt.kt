package app.coroutine.intrinsics

import continuation.BaseContinuationImpl
import continuation.ContinuationImpl
import app.coroutine.Continuation2
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Creates a continuation that, when resumed, invokes this function with [receiver] and reports to
 * [completion]. A [BaseContinuationImpl] creates it itself.
 */
fun Function2<*, *, *>.createCoroutineUnintercepted(
    receiver: Continuation2<*>?,
    completion: Continuation2<*>
): Continuation2<*> {
    // A compiled suspend lambda builds its own continuation, so no wrapper is created for it.
    if (this is BaseContinuationImpl) {
        return create(receiver, completion)
    }
    val context = completion.context
    // Identity check against the singleton. Any other context gets ContextCoroutine, which carries
    // that context.
    if (context === EmptyCoroutineContext) {
        return UnconfinedCoroutine(this, completion, receiver)
    }
    return ContextCoroutine(completion, context, this, receiver)
}

/**
 * Returns the intercepted form of this continuation when it is a [ContinuationImpl] that provides one,
 * otherwise this continuation.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation2<T>.intercepted(): Continuation2<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation2<T>
