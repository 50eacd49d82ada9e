/*
 * Casts each API error to ErrorInfo and passes it to SettingsViewModel.handleError with true.
 */
package app.main2

import com.evneren.gdlottos.server.response.ErrorInfo

/**
 * SettingsViewModel API error handler.
 */
class ErrorHandler(
    private val settingsVM: SettingsViewModel,
    val type: Int
) : (Any) -> Unit {

    /**
     * All three branches are identical, so type only marks which request the handler belongs to.
     */
    override fun invoke(p1: Any) { when(type) {
        0-> settingsVM.apply {
            handleError(p1 as ErrorInfo, true)
        }
        1-> settingsVM.apply {
            handleError(p1 as ErrorInfo, true)
        }
        else-> settingsVM.apply {
            handleError(p1 as ErrorInfo, true)
        }
    }}
}
