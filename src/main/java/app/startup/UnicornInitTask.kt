/*
 * Initializes TrackerImpl with the Unicorn server URL, giving the instance that InitTaskRegistry's
 * sync task reconnects.
 */
package app.startup

import analytics.TrackerImpl
import android.content.Context
import app.storage.DomainConfig

class UnicornInitTask(private val context: Context) : () -> Unit {
    override fun invoke() {
        TrackerImpl.init(context, DomainConfig.UNICORN_SERVER_URL)
    }
}
