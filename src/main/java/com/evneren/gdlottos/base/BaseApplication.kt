/*
 * Starts process-wide libraries once at launch, in this order: Fresco, then Koin through a
 * CallbackHandler given this application, then AppsFlyer init and start. Last, it forces the
 * injected AppHelper and turns AppsFlyer debug logging off.
 */
package com.evneren.gdlottos.base

import android.app.Application
import app.callback.CallbackHandler
import com.appsflyer.AppsFlyerLib
import com.facebook.drawee.backends.pipeline.Fresco
import app.device.AppHelper
import org.koin.android.ext.android.get
import org.koin.core.context.startKoin
import ui.AppsFlyerCallback
import kotlin.LazyThreadSafetyMode

class BaseApplication : Application() {
    /**
     * Resolved from Koin on first read only, under a lock, so it must not be read before startKoin
     * below has run.
     */
    private val serviceLocator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AppHelper>()
    }

    override fun onCreate() {
        super.onCreate()
        Fresco.initialize(this)
        startKoin { CallbackHandler(this@BaseApplication, 29)(this) }
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", AppsFlyerCallback(), this)
        AppsFlyerLib.getInstance().start(this)

        val instance = AppsFlyerLib.getInstance()
        // Resolves the injected helper before debug logging is configured
        serviceLocator
        instance.setDebugLog(false)
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(0)
    }
}
