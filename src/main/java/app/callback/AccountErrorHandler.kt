/*
 * Casts the callback argument to ErrorInfo and passes it to handleError with true; every kind
 * takes the same path.
 */
package app.callback

import com.evneren.gdlottos.server.response.ErrorInfo

class AccountErrorHandler(private val viewModel: ProfileViewModel, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        val errorInfo = o as ErrorInfo
        when (kind) {
            0 -> { viewModel.handleError(errorInfo, true) }
            1 -> { viewModel.handleError(errorInfo, true) }
            else -> { viewModel.handleError(errorInfo, true) }
        }
    }
}
