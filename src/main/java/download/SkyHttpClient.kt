/*
 * Keeps one process-wide OkHttp client, set by init from a ClientBuilder, and wraps single
 * requests as cold flows. fetch reads the instance when it is called, so init must come first.
 * Each collection runs the request again and closes the response after emission.
 */
package download

import unnamed.executeAwait
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

class SkyHttpClient private constructor(
    val client: OkHttpClient,
    val debug: Boolean
) {

    companion object {
        @Volatile
        var instance: SkyHttpClient? = null
            private set

        /**
         * Every fetch goes through the client of [builder]; a builder without a client throws.
         */
        fun init(builder: ClientBuilder) {
            instance = SkyHttpClient(requireNotNull(builder.client), false)
        }

        fun fetch(
            request: Request
        ): Flow<Response> {
            // Captured at call time, so a later init does not change flows already returned.
            val instance2 = instance
                ?: throw NullPointerException("SkyHttp need initialize!")
            return flow {
                val response = instance2.client.executeAwait(request)
                try {
                    emit(response)
                } finally {
                    // Closed only after emit returns or throws, so collectors must read the body inside collect.
                    response.closeQuietly()
                }
            }
        }

        fun isDebug(): Boolean {
            // False before init, because a missing instance gives null.
            return instance?.debug == true
        }


        @JvmStatic
        fun clearConnections(client: OkHttpClient?) {
            try {
                // A null client or pool makes this do nothing, and eviction errors are swallowed.
                client?.connectionPool?.evictAll()
            } catch (e: Exception) {
            }
        }
    }

    class ClientBuilder {
        internal var client: OkHttpClient? = null

        fun setClient(client: OkHttpClient): ClientBuilder = apply { this.client = client }
    }
}
