/*
 * Resolves a hostname to all of its addresses when run. The list getter is synchronized, and it
 * stays null if resolution throws.
 */
package net.alveto

import java.net.InetAddress

class DnsLookupTask(private val hostname: String) : Runnable {
    var list: List<InetAddress>? = null
        @Synchronized get
        private set

    override fun run() {
        try {
            val addrs = InetAddress.getAllByName(hostname)
            list = addrs.toList()
        } catch (e: Exception) {
        }
    }

    companion object
}
