/*
 * Turns the ErrorInfo from a failed startup request into view state and error messages for
 * StartupViewModel.
 */
package app.auth.viewmodel

import app.ui4.ViewState
import com.evneren.gdlottos.server.response.ErrorInfo

class StartupErrorHandler(val viewModel: StartupViewModel, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            // code 502 is shown as a missing connection
            0 -> { val info = p1 as ErrorInfo
        viewModel.viewState.onNext(if (info.code == 502) ViewState.NO_INTERNET else ViewState.FAIL)
        // Message text and message id are each pushed only when present, so a missing one leaves
        // its subject unchanged.
        info.errorMessage?.let { viewModel.errorMessage.onNext(it) }
        info.errorMessageId?.let { viewModel.errorMessageId.onNext(it) } }
            else -> { val info = p1 as ErrorInfo
        // Other kinds, used by the version request, first pass the error to handleError with true;
        // kind 0 skips that step.
        viewModel.handleError(info, true)
        viewModel.viewState.onNext(if (info.code == 502) ViewState.NO_INTERNET else ViewState.FAIL)
        info.errorMessage?.let { viewModel.errorMessage.onNext(it) }
        info.errorMessageId?.let { viewModel.errorMessageId.onNext(it) } }
        }
    }
}
