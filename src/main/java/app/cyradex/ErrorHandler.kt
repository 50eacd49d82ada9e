/*
 * Receives ErrorInfo failures from PlaceBetViewModel requests. Instance 0, and any id other than
 * 1, passes the error to handleError with true. Instance 1 passes false, and when that call
 * returns true it builds a readable message and publishes it on errorMessage.
 */
package app.cyradex

import com.evneren.gdlottos.server.response.ErrorInfo

class ErrorHandler(
    private val viewModel: PlaceBetViewModel,
    private val viewId: Int,
) : (ErrorInfo) -> Unit {
    override fun invoke(info: ErrorInfo) {
        when (viewId) {
            0 -> viewModel.handleError(info, true)
            1 -> {
                if (viewModel.handleError(info, false)) {
                    info.error?.let { error ->
                        val message = buildString {
                            error.productId?.firstOrNull()?.let { productId ->
                                append(productId + "\n")
                            }
                            error.provider?.firstOrNull()?.let { provider ->
                                append(provider + "\n")
                            }
                            error.general?.firstOrNull()?.let { general ->
                                append(general)
                            }
                        }
                        viewModel.errorMessage.onNext(message)
                    }
                }
            }
            else -> viewModel.handleError(info, true)
        }
    }
}
