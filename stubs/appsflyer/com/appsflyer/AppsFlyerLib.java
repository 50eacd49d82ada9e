/*
 * Stand-in for the AppsFlyer SDK, whose served build needs a vendor referrer library that no
 * registry serves, so it does not load under Robolectric. Only the members the app calls: it keeps
 * the events it is given, in memory, and sends nothing.
 */
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private String devKey;
    private String uninstallToken;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
    }

    public void setDebugLog(boolean enabled) {
    }

    public void setMinTimeBetweenSessions(int seconds) {
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        events.add(name);
    }

    public void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }
}
