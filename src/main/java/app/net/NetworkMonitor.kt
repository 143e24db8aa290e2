/*
 * Tracks device connectivity as an atomic flag plus an integer network type, reached through the
 * lazy singleton instance. register seeds the flag from a one-time check, then subscribes to
 * default-network callbacks on API 24 and up when a ConnectivityManager exists, otherwise to the
 * connectivity broadcast. Gaining a network stores its type, pushes it to DeviceIds and runs the
 * connected listeners. Losing one resets the type to 0 and clears the shared HTTP client's
 * connections. Until register runs, isConnected stays false.
 */
package app.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import device.DeviceIds
import download.SkyHttpClient
import network.NetworkUtils
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class NetworkMonitor private constructor() {
    private val connected = AtomicBoolean(false)
    private val networkType = AtomicInteger(0)
    /**
     * Wrapped in a synchronized list so adds from other threads can't race the iteration in
     * notifyConnected, which locks the same list.
     */
    var connectedListeners = Collections.synchronizedList(mutableListOf<() -> Unit>())

    val isConnected: Boolean
        get() = connected.get()

    fun register(context: Context) {
        val appContext = context.applicationContext
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Only the flag is seeded here; networkType stays 0 until the first callback or broadcast.
        val online = NetworkUtils.isConnected(cm)
        connected.set(online)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && cm != null) {
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    connected.set(true)
                    val type = NetworkUtils.getNetworkType(cm, context)
                    networkType.set(type)
                    DeviceIds.instance.setNetworkType(type)
                    notifyConnected()
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    connected.set(false)
                    networkType.set(0)
                    DeviceIds.instance.setNetworkType(0)
                    onDisconnected()
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    connected.set(false)
                    networkType.set(0)
                    DeviceIds.instance.setNetworkType(0)
                    onDisconnected()
                }
            })
        } else {
            context.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    // Used below API 24 or without a ConnectivityManager, where no default network callback is registered.
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val online = NetworkUtils.isConnected(cm)
            val type = NetworkUtils.getNetworkType(cm, context)

            // The broadcast path reports a connection only when the type changes, e.g. stored 0
            // and new type 1 notifies, while a repeat broadcast with type 1 does nothing.
            if (online && networkType.get() != type) {
                networkType.set(type)
                DeviceIds.instance.setNetworkType(type)
                connected.set(true)
                notifyConnected()
            } else if (!online && isConnected) {
                networkType.set(type)
                DeviceIds.instance.setNetworkType(type)
                connected.set(false)
                onDisconnected()
            }
        }
    }

    private fun onDisconnected() {
        // Without an existing HTTP client instance there is nothing to clear, so the method
        // returns early.
        SkyHttpClient.clearConnections(SkyHttpClient.instance?.client ?: return)
    }

    private fun notifyConnected() {
        // Listeners run on the delivering thread while the list's lock is held.
        synchronized(connectedListeners) {
            if (connectedListeners.isNotEmpty()) {
                connectedListeners.forEach { it.invoke() }
            }
        }
    }

    companion object {
        /**
         * Synchronized lazy init ensures concurrent first callers all get the same monitor.
         */
        val instance: NetworkMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkMonitor() }
    }
}
