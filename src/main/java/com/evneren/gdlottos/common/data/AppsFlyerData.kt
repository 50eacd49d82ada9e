package com.evneren.gdlottos.common.data

/**
 * One analytics event for AppsFlyerManager: its name and its properties.
 */
data class AppsFlyerData(val name: String, val map: Map<String, Any?>)
