/*
 * Runs each HTTP response from the wrapped flow through the shared parser's envelope decoding and
 * emits Unit afterwards, so one signal goes out per response.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class BindMobileOneStepFlow(
    private val source: Flow<Response>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            object : FlowCollector<Response> {
                override suspend fun emit(value: Response) {
                    val parser = ApiResponseParser.instance
                    // Only completion matters here. The result is dropped, and a throw from this
                    // call skips the emit and propagates to the collector.
                    parser.decodeEnvelope(value, Unit::class.java)
                    collector.emit(Unit)
                }
            }
        )
    }
}
