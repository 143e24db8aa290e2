/*
 * Turns an HTTP request into a flow of envelope data. Each response from SkyHttpClient's flow is
 * decoded by ApiResponseParser, and only the data part, as text, is passed on.
 */
package executor

import download.SkyHttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser
import okhttp3.Request

object RequestExecutor {
    /**
     * Runs the request through SkyHttpClient and emits the envelope's data as JSON text (null when
     * the server sends no data); a server failure fails the flow with ApiResponseException.
     */
    fun execute(request: Request): Flow<String?> = SkyHttpClient.fetch(request).map {
        ApiResponseParser.decodeEnvelope(it, String::class.java).data
    }
}
