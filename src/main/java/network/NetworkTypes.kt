/*
 * Turns NetworkUtils' integer network type into the tracker's string; a missing
 * ConnectivityManager and any unknown value both give "none".
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * The active network's type as the tracker reports it: "none", "wifi", "mobile" or "other".
 */
object NetworkTypes {
    @JvmStatic
    fun getNetworkType(context: Context): String {
        // as? yields null instead of throwing when the service is not a ConnectivityManager.
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return when (NetworkUtils.getNetworkType(cm, context)) {
            NetworkUtils.TYPE_WIFI -> "wifi"
            NetworkUtils.TYPE_MOBILE -> "mobile"
            NetworkUtils.TYPE_OTHER -> "other"
            else -> "none"
        }
    }
}
