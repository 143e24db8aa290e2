/*
 * Turns each response into a bare Unit signal after its envelope is decoded.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class UpdateQuareRexPasswordFlowCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        // The decoded value is discarded; decoding runs before emitting, so any exception it
        // raises stops the Unit emission.
        ApiResponseParser.decodeEnvelope(value, Unit::class.java)
        collector.emit(
            value = Unit
        )
    }
}
