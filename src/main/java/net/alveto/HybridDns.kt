/*
 * Resolves hostnames for OkHttp in stages. First, the system resolver runs on its own thread
 * through DnsLookupTask. If that yields nothing, a lazily built DnsManager is queried over HTTP
 * DNS. If that also yields nothing, Dns.SYSTEM runs on the calling thread. One shared instance is
 * created on first access.
 */
package net.alveto

import com.qiniu.android.dns.NetworkInfo
import com.qiniu.android.dns.DnsManager
import com.qiniu.android.dns.Domain
import com.qiniu.android.dns.IResolver
import com.qiniu.android.dns.http.DnspodEnterprise
import okhttp3.Dns
import java.net.InetAddress

class HybridDns private constructor() : Dns {

    private val resolverLazy =



        lazy {
            DnsManager(
                NetworkInfo.normal,
                arrayOf<IResolver>(
                    DnspodEnterprise(
                        "YOUR_ACCOUNT_ID",
                        "YOUR_ACCOUNT_KEY",
                        "119.29.29.98"
                    )
                ))
        }


    companion object {
        @JvmStatic
        val instance: HybridDns
            get() = instanceLazy.value
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HybridDns() }
    }

    override fun lookup(hostname: String): List<InetAddress> {
            val addresses = try {
            val task = DnsLookupTask(hostname)
            val thread= Thread(task, "DnsLookup")
            thread.start()
            // The worker is not stopped after the two-second wait. If it has not finished, list is
            // still null and the next stage runs.
            thread.join(2000)
            task.list
            } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (!addresses.isNullOrEmpty()) {
            return addresses
        }
        try {
            val host = System.getProperty("http.proxyHost")
            // A missing or non-numeric port becomes -1.
            val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
            // the HTTP DNS resolver is only used when no proxy is configured
            if (host.isNullOrEmpty() || port == -1) {
                val list = resolverLazy.value.queryInetAdress(Domain(hostname))
                if (!list.isNullOrEmpty()) {
                    list.forEach {
                        it.hostAddress
                    }
                    return list.toList()
                }
            }
        } catch (e: Exception) {
        }
        // Reached when both earlier stages yield nothing. Dns.SYSTEM throws UnknownHostException
        // for unresolvable names.
        return Dns.SYSTEM.lookup(hostname)
    }
}
