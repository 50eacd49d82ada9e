package coroutines.internal

import kotlin.coroutines.CoroutineContext

/**
 * Utility function for [foldCopies] that adds copyable elements as copies for a child and other elements as they are.
 */
internal object ElementCopier : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    /**
     * As a fold step, later elements with the same key replace earlier ones in the result.
     */
    override operator fun invoke(result: CoroutineContext, param: CoroutineContext.Element): CoroutineContext =
        if (param is CopyableElement<*>) result + param.copyForChild() else result + param
}
