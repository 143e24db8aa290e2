/*
 * For each HTTP response from the wrapped flow, decodes its envelope with the shared parser and
 * then emits Unit, so the collector learns only that the response was handled.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class BindMobileFlow(
    private val source: Flow<Response>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            object : FlowCollector<Response> {
                override suspend fun emit(value: Response) {
                    val parser = ApiResponseParser.instance
                    // The decoded value is discarded; if this call throws, the emit below is
                    // skipped and the exception reaches the collector.
                    parser.decodeEnvelope(value, Unit::class.java)
                    collector.emit(Unit)
                }
            }
        )
    }
}
