/*
 * Holds one SessionManager reference, exposed as a plain Java field.
 */
package app.device

class SessionHolder(
        @JvmField
        val sessionManager: SessionManager
)
