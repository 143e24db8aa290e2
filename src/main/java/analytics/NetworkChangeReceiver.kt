/*
 * Refreshes the network type in the tracker's base properties on every connectivity broadcast.
 */
package analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Below API 24 (no NetworkCallback), the connectivity broadcast refreshes the network type in the
 * shared base properties, as [NetworkChangeCallback] does on later releases.
 */
internal class NetworkChangeReceiver(private val tracker: TrackerImpl) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The intent is ignored; the type is read afresh from the application context each time.
        tracker.getBaseProperties().putNetworkType(context.applicationContext)
    }
}
