/*
 * Holds a result with an optional cancel handler, cancellation callback, resume token and cause,
 * all null by default.
 */
package coroutines.internal

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: BetCountdownTimer? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
