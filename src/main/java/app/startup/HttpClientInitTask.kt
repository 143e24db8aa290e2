/*
 * Installs one configured OkHttpClient into SkyHttpClient, which resolves hosts through HybridDns
 * and keeps cookies in TicketCodec. Application interceptors run in the order they were added, so
 * SignatureInterceptor sees each request after UserAgentInterceptor has handled it.
 */
package app.startup

import download.SkyHttpClient
import app.net.TicketCodec
import okhttp3.OkHttpClient
import net.alveto.HybridDns
import net.alveto.SignatureInterceptor
import net.alveto.UserAgentInterceptor

object HttpClientInitTask : () -> Unit {
    override fun invoke() {
        SkyHttpClient.init(
            SkyHttpClient.ClientBuilder()
                .setClient(OkHttpClient.Builder().apply {
                    dns(HybridDns.instance)
                    cookieJar(TicketCodec.getInstance())
                    addInterceptor(UserAgentInterceptor())
                    addInterceptor(SignatureInterceptor())
                }.build())
        )
    }
}
