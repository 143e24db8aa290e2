/*
 * Each HTTP response from the wrapped flow goes through envelope decoding in the shared parser,
 * and Unit is emitted once that returns, one per response.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class BindWeixinFlow(
    private val source: Flow<Response>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            object : FlowCollector<Response> {
                override suspend fun emit(value: Response) {
                    val parser = ApiResponseParser.instance
                    // The decoded value is unused. If decoding throws, no Unit is emitted for this
                    // response and the exception propagates upward.
                    parser.decodeEnvelope(value, Unit::class.java)
                    collector.emit(Unit)
                }
            }
        )
    }
}
