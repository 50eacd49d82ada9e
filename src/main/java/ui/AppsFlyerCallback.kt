package ui

import com.appsflyer.AppsFlyerConversionListener

/**
 * Receives AppsFlyer's attribution results; the app acts on none of them.
 */
class AppsFlyerCallback : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {}
    override fun onConversionDataFail(error: String?) {}
    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}
    override fun onAttributionFailure(error: String?) {}
}
