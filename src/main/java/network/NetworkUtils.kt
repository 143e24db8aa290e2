/*
 * Reads the active network through the deprecated NetworkInfo API and reduces it to a connected
 * flag or one of four integer types, which NetworkTypes maps to strings.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity of the active network.
 */
object NetworkUtils {
    const val TYPE_NONE = 0
    const val TYPE_WIFI = 1
    const val TYPE_MOBILE = 2
    const val TYPE_OTHER = 3

    /**
     * Whether the active network is connected; false without a ConnectivityManager.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(cm: ConnectivityManager?): Boolean = cm?.activeNetworkInfo?.isConnected == true

    /**
     * The active network's type: [TYPE_NONE] when not connected, else [TYPE_WIFI], [TYPE_MOBILE]
     * or [TYPE_OTHER].
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkType(cm: ConnectivityManager?, context: Context): Int {
        val info = cm?.activeNetworkInfo
        // A network that is present but not connected, for example one still connecting, counts as
        // none.
        if (info == null || !info.isConnected) return TYPE_NONE
        // Any type other than Wi-Fi and mobile, for example Ethernet or VPN, maps to TYPE_OTHER.
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> TYPE_WIFI
            ConnectivityManager.TYPE_MOBILE -> TYPE_MOBILE
            else -> TYPE_OTHER
        }
    }
}
