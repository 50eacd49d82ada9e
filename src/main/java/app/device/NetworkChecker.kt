/*
 * Reports whether the active network is usable, accepting only an available Wi-Fi or mobile
 * network.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager

class NetworkChecker(@JvmField val context: Context) {
    fun isOnline(): Boolean {
        var result = false

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // When Wi-Fi is not found, true requires an available network of mobile type. An available
        // network of any other type therefore gives false. With no active network, the safe calls
        // compare null with true, so the result stays false.
        if (activeNetwork?.isAvailable == true && activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
            result = true
        } else {
            // Not on an available Wi-Fi network: query again for a mobile network
            val mobileConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mobileNetwork = mobileConnectivityManager.activeNetworkInfo
            if (mobileNetwork?.isAvailable == true) {
                result = mobileNetwork.type == ConnectivityManager.TYPE_MOBILE
            }
        }
        return result
    }
}
