/*
 * The kind selects how a value is read. Kind 0, shared as ERROR_LOGGER, casts it to Throwable.
 * Other kinds, shared as STRING_LOGGER, cast it to String, and any other type throws
 * ClassCastException.
 */
package app.device

import io.reactivex.rxjava3.functions.Consumer

class LogConsumer(
        @JvmField val kind: Int
): Consumer<Any> {
    companion object {
        @JvmField
        val ERROR_LOGGER = LogConsumer(0)

        @JvmField
        val STRING_LOGGER = LogConsumer(1)
    }

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // The message is read but not used
                val error = t as Throwable
                error.message
            }
            else -> {
                t as String
            }
        }
    }
}
