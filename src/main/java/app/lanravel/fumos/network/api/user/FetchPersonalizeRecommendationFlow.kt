/*
 * Passes each HTTP response from the wrapped flow through the shared parser as a String and emits
 * that string unchanged, one item per response, with no further decoding in this class.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class FetchPersonalizeRecommendationFlow(
    private val source: Flow<Response>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            object : FlowCollector<Response> {
                override suspend fun emit(value: Response) {
                    val parser = ApiResponseParser.instance
                    // Any structure inside the returned string is left for the collector to
                    // interpret.
                    val response = parser.parseResponse(value, String::class.java)
                    collector.emit(response)
                }
            }
        )
    }
}
