/*
 * Adapts an error callback for WalletViewModel: the argument is cast to ErrorInfo and passed to
 * handleError with true, whatever the index.
 */
package app.viewmodel

import com.evneren.gdlottos.server.response.ErrorInfo

class ErrorInfoHandler(private val f: WalletViewModel, private val index: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        val it = p1 as ErrorInfo
        when (index) {
            0 -> {
                f.handleError(it, true)
            }
            else -> {
                f.handleError(it, true)
            }
        }
    }
}
