package app.ui

import android.content.Context
import app.device.SessionManager
import org.koin.java.KoinJavaComponent

/**
 * What MultiHandler's API-error branch works on: the stored session it clears on a 401 and the
 * context it restarts the app from.
 */
class ApiErrorHandler(val context: Context) {
    val sessionManager: SessionManager get() = KoinJavaComponent.get(SessionManager::class.java)
}
