/*
 * Forwards each error to the view model's handleError with true; both caseIndex branches make the
 * same call, so caseIndex does not change the result.
 */
package app.cyradex

import com.evneren.gdlottos.server.response.ErrorInfo

class CyraDexErrorHandler(
    private val viewModel: CyraDexViewModel2,
    private val caseIndex: Int
) : Function1<ErrorInfo, Unit> {
    override fun invoke(err: ErrorInfo) {
        val vm = viewModel
        if (caseIndex == 0) {
            vm.handleError(err, true)
        } else {
            vm.handleError(err, true)
        }
    }
}
