package download

import executeAwait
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
        private var instance: SkyHttpClient? = null

        fun fetch(
            request: Request
        ): Flow<Response> {
            // Fails at call time, not on collection, when no instance is set.
            val instance2 = instance
                ?: throw NullPointerException("SkyHttp need initialize!")
            return flow {
                val response = instance2.client.executeAwait(request)
                emit(response)
                // Closed only after emit returns, so collectors must read the body inside collect.
                response.closeQuietly()
            }
        }

        fun isDebug(): Boolean {
            // False when not initialized.
            return instance?.debug == true
        }


        @JvmStatic
        fun clearConnections(client: OkHttpClient?) {
            try {
                client?.connectionPool?.evictAll()
            } catch (e: Exception) {
            }
        }
    }

    class ClientBuilder {
        var client: OkHttpClient? = null
    }
}
