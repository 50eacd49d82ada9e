/*
 * Forwards each ErrorInfo to owner.handleError with the flag true.
 */
package app.main2

import com.evneren.gdlottos.server.response.ErrorInfo

class ErrorHandler2(
    val owner: PackageViewModel,
    val kind: Int
) : (ErrorInfo) -> Unit {

    override fun invoke(errorInfo: ErrorInfo) {
        // Both branches make the same call, so kind does not change the outcome.
        when (kind) {
            0 -> {
                owner.handleError(errorInfo, true)
            }

            else -> {
                owner.handleError(errorInfo, true)
            }
        }
    }
}
