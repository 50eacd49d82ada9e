package coroutines.internal

import app.coroutine.Continuation2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Folds [other] onto this context.
 * Copyable elements of this context whose key is also present in [other] are replaced by
 * [CopyableElement.mergeForChild] and that key is removed from [other];
 * the remaining copyable elements go through [CopyableElement.copyForChild] if [isNewCoroutine] is `true`,
 * or are reused as they are if it is `false`.
 * If [other] has copyable elements, its remaining elements are copied as well.
 */
public fun CoroutineContext.foldCopies(other: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    val hasElementsLeft = fold(false, HasCopyableElements)
    val hasElementsRight = other.fold(false, HasCopyableElements)
    if (!hasElementsLeft && !hasElementsRight) return this + other // fast path -- no copyables
    // slow path -- copy copyables
    var right = other
    // Right shrinks as matching keys are merged, so afterwards it holds only elements without a
    // copyable counterpart here.
    val result = fold<CoroutineContext>(EmptyCoroutineContext) {
            acc, element ->
        if (element is CopyableElement<*>) {
            val newElement = right[element.key]
            if (newElement == null) {
                // no matching element on the right side
                acc + if (isNewCoroutine) element.copyForChild() else element
            } else {
                // Dropping the key stops the right side from adding its own element again in
                // result + right.
                right = right.minusKey(element.key)
                acc + element.mergeForChild(newElement)
            }
        } else {
            acc + element
        }
    }
    if (hasElementsRight) {
        right = right.fold<CoroutineContext>(EmptyCoroutineContext, ElementCopier)
    }
    // Right-hand elements replace same-key elements already in result.
    return result + right
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun Continuation2<*>.undispatchedCompletion(context: CoroutineContext, oldValue: Any?): UndispatchedCoroutine<*>? {
    // Check if we need to bother with undispatched stuff at all
    if (this !is CoroutineStackFrame) return null
    if (context[UndispatchedMarker] == null) return null // bail out when the context has no undispatched marker
    // walk up the caller frames until a dispatched coroutine stops the search or an undispatched one is found
    var frame: CoroutineStackFrame = this
    var completion: UndispatchedCoroutine<*>? = null
    // Stops at a DispatchedCoroutine, at a frame with no caller, or at the first
    // UndispatchedCoroutine found.
    while (frame !is DispatchedCoroutine<*>) {
        frame = frame.callerFrame ?: break
        if (frame is UndispatchedCoroutine<*>) {
            completion = frame
            break
        }
    }
    // Saved only when an UndispatchedCoroutine was found.
    completion?.saveThreadContext(context, oldValue)
    return completion
}
