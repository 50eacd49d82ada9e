/*
 * Handles failure-side callbacks for WithdrawalViewModel: index 0 passes an ErrorInfo to
 * handleError, and any other index reloads master data with false once handleResponse accepts a
 * RootResponse.
 */
package app.viewmodel

import com.evneren.gdlottos.server.response.ErrorInfo
import com.evneren.gdlottos.server.response.RootResponse
import app.util.f

class WithdrawalErrorHandler(private val f: WithdrawalViewModel, private val index: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (index) {
            0 -> {
                val it = p1 as ErrorInfo
                f.handleError(it, true)
            }
            else -> {
                val it = p1 as RootResponse
                if (f.handleResponse(it, 3)) {
                    f.loadMasterData(false)
                }
            }
        }
    }
}
