package app.device

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.evneren.gdlottos.common.data.AppsFlyerData

/**
 * Sends the app's analytics events to AppsFlyer. Callers also read the session from it to fill in
 * the event properties.
 */
class AppsFlyerManager(@JvmField val context: Context, @JvmField val sessionManager: SessionManager) {

    fun logEvent(data: AppsFlyerData) {
        AppsFlyerLib.getInstance().logEvent(context, data.name, data.map)
    }

    /** logEvent under the name some callers use. */
    fun trackEvent(data: AppsFlyerData) = logEvent(data)
}
