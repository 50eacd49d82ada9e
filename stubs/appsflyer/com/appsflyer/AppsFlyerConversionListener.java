/*
 * Stand-in for the AppsFlyer SDK's attribution callback (see AppsFlyerLib): the stand-in reports
 * no attribution, so nothing calls it.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> data);

    void onAttributionFailure(String error);
}
