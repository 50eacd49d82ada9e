package app.coroutine.intrinsics

import continuation.ContinuationBase
import app.coroutine.Continuation2
import result.ResultUtils

/**
 * Continuation that, on its first resumption, invokes [block] with [completion] as receiver and itself
 * as continuation. Created by [createCoroutineUnintercepted] when the completion has an empty context.
 */
@Suppress("UNCHECKED_CAST")
class UnconfinedCoroutine(
    @JvmField val block: Function2<*, *, *>,
    parentCompletion: Continuation2<*>,
    @JvmField val completion: Continuation2<*>?
) : ContinuationBase(parentCompletion as Continuation2<Any?>) {
    /**
     * 0 means not started, 1 means block has run and may have suspended, and 2 means completed.
     * The state only moves forward.
     */
    @JvmField
    var state: Int = 0
    override fun invokeSuspend(result: Any?): Any? =
        when (state) {
            0 -> {
                // State advances before block runs, so a later resumption takes the completion
                // branch instead of running block again.
                state = 1
                ResultUtils.throwOnFailure(result) // Rethrow exception if there was one, otherwise ignore the result
                (block as Function2<Continuation2<*>?, Continuation2<*>, Any?>).invoke(completion, this) // run computation and return result, which might be COROUTINE_SUSPENDED
            }
            // Second resumption carries the final result after block suspended. A failure is
            // rethrown instead of being returned.
            1 -> {
                state = 2
                ResultUtils.throwOnFailure(result)
                result
            }
            else -> error("This coroutine had already completed")
        }
}
