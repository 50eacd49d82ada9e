package app.viewmodel

import com.evneren.gdlottos.server.response.ErrorInfo

/**
 * Handler for errors of deposit requests.
 */
class DepositErrorHandler(
    private val viewModel: DepositViewModel,
    private val action: Int,
) : Function1<Any, Unit> {

    /**
     * Passes the error response to the view model's error handling.
     *
     * @param responseError Error response from API (ErrorInfo)
     */
    override fun invoke(responseError: Any) {
        val info = responseError as ErrorInfo
        // Both action values take the same path, so any action passes the error with true as the
        // second argument.
        when (action) {
            0 -> viewModel.handleError(info, true)
            else -> viewModel.handleError(info, true)
        }
    }
}
