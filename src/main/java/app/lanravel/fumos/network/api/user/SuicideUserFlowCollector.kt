/*
 * Turns each response into a bare Unit signal after its envelope is decoded.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class SuicideUserFlowCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        // The decoded value is discarded; this call runs first so that any exception it raises
        // prevents the Unit emission.
        ApiResponseParser.decodeEnvelope(value, Unit::class.java)
        collector.emit(
            value = Unit
        )
    }
}
