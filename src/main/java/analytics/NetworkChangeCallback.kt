/*
 * Keeps the tracker's shared network-type base property current. TrackerImpl registers this as the
 * default-network callback on API 24 and above, and it rewrites the value whenever the network
 * becomes available, is lost or is unavailable, so later events carry the new type.
 */
package analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.annotation.RequiresApi

class NetworkChangeCallback @RequiresApi(Build.VERSION_CODES.N) constructor(
    private val tracker: TrackerImpl,
    private val context: Context
) : ConnectivityManager.NetworkCallback() {
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onAvailable(network: Network) {
        tracker.getBaseProperties().putNetworkType(context.applicationContext)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onLost(network: Network) {
        // A lost network reruns the same update rather than clearing the value.
        tracker.getBaseProperties().putNetworkType(context.applicationContext)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onUnavailable() {
        tracker.getBaseProperties().putNetworkType(context.applicationContext)
    }

}
