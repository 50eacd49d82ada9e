/*
 * Handles SettingsViewModel API responses by type: 0 for the version check, 1 for logout, and any
 * other type, such as the FCM update, for a plain message reply. Each branch ends the loading
 * state before checkResponse, so loading clears even when the response is rejected.
 */
package app.main2

import com.evneren.gdlottos.server.response.JsonGetVersion
import com.evneren.gdlottos.server.response.RootResponse
import app.ui4.ViewState

/**
 * SettingsViewModel API response handler.
 */
class ResponseHandler(
    private val settingsVM: SettingsViewModel,
    val type: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) { when (type) {
        0 -> {
            val getVersionData = p1 as JsonGetVersion
            settingsVM.viewState.onNext(ViewState.SUCCESS)
            if (settingsVM.checkResponse(getVersionData)) {
                settingsVM.versionInfo.onNext(getVersionData)
            }
        }
        1 -> {
            val response = p1 as RootResponse
            settingsVM.viewState.onNext(ViewState.SUCCESS)
            if (settingsVM.checkResponse(response)) {
                // The session is cleared before logoutEvent fires, so subscribers reacting to
                // logout already see an empty session.
                settingsVM.sessionManager.clear()
                settingsVM.logoutEvent.onNext(Unit)
            }
        }
        else -> {
            val response = p1 as RootResponse
            settingsVM.viewState.onNext(ViewState.SUCCESS)
            if (settingsVM.checkResponse(response)) {
                settingsVM.message.onNext(response.message.toString())
            }
        }
    }}
}
