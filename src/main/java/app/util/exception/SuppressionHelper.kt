/*
 * Calls Throwable.addSuppressed through reflection, so callers can attach a suppressed exception
 * even where that method may be absent. The lookup runs once, when ReflectionCache is first used.
 */
package app.util.exception

import java.lang.reflect.Method

open class SuppressionHelper {

    object ReflectionCache {
        private const val ADD_SUPPRESSED = "addSuppressed"
        private const val GET_SUPPRESSED = "getSuppressed"

        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods
                .find { it.name == ADD_SUPPRESSED && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java }

            val getSuppressed = throwableMethods
                .find { it.name == GET_SUPPRESSED }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no matching method, this call does nothing.
        ReflectionCache.addSuppressedMethod?.invoke(cause, exception)
    }
}
