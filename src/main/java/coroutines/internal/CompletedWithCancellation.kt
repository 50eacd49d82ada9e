/*
 * Pairs a result with a callback that receives the cancellation cause.
 */
package coroutines.internal

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)
)
