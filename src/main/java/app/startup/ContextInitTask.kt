/*
 * Registers the shared NetworkMonitor instance with the context at startup.
 */
package app.startup

import android.content.Context
import app.net.NetworkMonitor

class ContextInitTask(private val context: Context) : () -> Unit {
    override fun invoke() {
        NetworkMonitor.instance.register(context)
    }
}
